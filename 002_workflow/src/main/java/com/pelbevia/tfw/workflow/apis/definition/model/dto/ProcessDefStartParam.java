/*
 * Input for starting a process instance by definition key, with an optional starter identity,
 * business ID and initial variables.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

/**
 * 启动流程实例参数
 */
@Data
public class ProcessDefStartParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户ID，为空时取当前登录用户")
    private String userId;

    @ApiModelProperty(value = "组织ID，为空时取当前登录用户的组织")
    private String orgId;

    @ApiModelProperty(value = "组ID")
    private String groupId;

    /**
     * The required flag sits only in the Swagger annotation; nothing in this class enforces it.
     */
    @ApiModelProperty(value = "流程定义KEY", required = true)
    private String processDefinitionKey;

    @ApiModelProperty(value = "业务ID，为空时自动生成")
    private String bizKey;

    /**
     * Plain map of variable names to values, with no checks on keys or types here.
     */
    @ApiModelProperty(value = "流程变量")
    private Map<String, Object> variables;
}
