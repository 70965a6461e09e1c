/*
 * Identifies one process instance for an operation and carries a free-text reason for closing it.
 */
package com.pelbevia.tfw.workflow.apis.instance.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程实例操作参数
 */
@Data
public class ProcessInsOpRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

    @ApiModelProperty(value = "关闭原因")
    private String reason;
}
