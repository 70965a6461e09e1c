/*
 * One row of the process definition list, combining definition fields such as ID, key, version and
 * category with the deployment's deploy time and a suspended flag.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 流程定义列表返回对象
 */
@Data
public class ProcessDefListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "流程定义ID")
    private String processDefinitionId;

    @ApiModelProperty(value = "流程名称")
    private String name;

    @ApiModelProperty(value = "流程KEY")
    private String key;

    @ApiModelProperty(value = "流程版本")
    private Integer version;

    @ApiModelProperty(value = "部署ID")
    private String deploymentId;

    @ApiModelProperty(value = "流程描述")
    private String description;

    @ApiModelProperty(value = "流程分类")
    private String category;

    @ApiModelProperty(value = "部署时间")
    private LocalDateTime deployTime;

    /**
     * As a primitive boolean it defaults to false when never set, and Lombok names its getter
     * isSuspended.
     */
    @ApiModelProperty(value = "是否挂起")
    private boolean suspended;
}
