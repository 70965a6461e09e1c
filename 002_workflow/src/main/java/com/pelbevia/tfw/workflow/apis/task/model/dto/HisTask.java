/*
 * One historic task row as filled by ActRuTaskDao.selectHisTaskList, whose column aliases must
 * match these property names.
 */
package com.pelbevia.tfw.workflow.apis.task.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 历史任务
 */
@Data
public class HisTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "任务ID")
    private String taskId;

    @ApiModelProperty(value = "任务名称")
    private String taskName;

    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

    @ApiModelProperty(value = "办理人ID")
    private String assignee;

    /**
     * This comes from the user table join and stays null when no user matches the assignee.
     */
    @ApiModelProperty(value = "办理人姓名")
    private String assigneeName;

    @ApiModelProperty(value = "开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间")
    private LocalDateTime endTime;
}
