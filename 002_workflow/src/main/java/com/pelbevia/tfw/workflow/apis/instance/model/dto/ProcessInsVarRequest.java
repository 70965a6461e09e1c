/*
 * Query input for process instance variables. The instance ID is marked required, while execution
 * ID, task ID and variable name can further select what is read.
 */
package com.pelbevia.tfw.workflow.apis.instance.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程实例变量查询参数
 */
@Data
public class ProcessInsVarRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "流程实例ID", required = true)
    private String processInstanceId;

    @ApiModelProperty(value = "执行ID")
    private String executionId;

    @ApiModelProperty(value = "任务ID")
    private String taskId;

    @ApiModelProperty(value = "变量名称")
    private String varName;
}
