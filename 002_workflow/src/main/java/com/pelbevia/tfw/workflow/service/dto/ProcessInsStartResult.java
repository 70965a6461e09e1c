/*
 * Mutable result holder built through Lombok's builder or setters; it has no equals or hashCode,
 * so instances compare by identity.
 */
package com.pelbevia.tfw.workflow.service.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 启动流程实例结果：result 为结果描述，code 为流程实例ID、缺少的参数或流程定义KEY
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ProcessInsStartResult {

    private String result;

    private String code;
}
