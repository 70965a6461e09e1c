/*
 * Serializable Lombok bean for one to-do task row, combining process definition, process instance,
 * assignee, claim state, start time, task and business or form identifiers. Lombok generates the
 * accessors, equals and hashCode, plus a no-argument and an all-arguments constructor.
 */
package com.pelbevia.tfw.workflow.apis.task.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 *
 * @ClassName: TodoTask
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class TodoTask implements Serializable {
    private static final long serialVersionUID = -7929110663534444777L;

    /**
     * The all-arguments constructor takes the fields in this declaration order, so reordering them
     * changes its parameter list for every caller.
     */
    @ApiModelProperty(value = "流程ID")
    private String processDefinitionId;

    @ApiModelProperty(value = "流程名称")
    private String processDefinitionName;

    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

    @ApiModelProperty(value = "发起人姓名")
    private String startUser;

    @ApiModelProperty(value = "接收人ID")
    private String assignee;

    /**
     * The claim flag is a string holding 0 or 1, not a boolean.
     */
    @ApiModelProperty(value = "是否签收,0,未签收,1,已签收")
    private String assigned;

    /**
     * A primitive boolean, so it defaults to false and, unlike the other fields, is never null.
     */
    @ApiModelProperty(value = "流程实例是否挂起")
    private boolean processInstanceSuspended;

    @ApiModelProperty(value = "开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "流程版本")
    private String processDefinitionVersion;

    @ApiModelProperty(value = "任务ID")
    private String taskId;

    @ApiModelProperty(value = "任务名称")
    private String taskName;

    @ApiModelProperty(value = "业务ID")
    private String bizId;

    @ApiModelProperty(value = "表单ID")
    private String formKey;
}
