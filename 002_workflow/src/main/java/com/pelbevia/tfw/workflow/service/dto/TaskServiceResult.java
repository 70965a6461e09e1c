/*
 * Has the same Lombok shape as ProcessInsStartResult, with no equals or hashCode, so instances
 * compare by identity.
 */
package com.pelbevia.tfw.workflow.service.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 任务操作结果：code 为结果描述，result 为任务ID或缺少的参数
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class TaskServiceResult {

    private String code;

    private String result;
}
