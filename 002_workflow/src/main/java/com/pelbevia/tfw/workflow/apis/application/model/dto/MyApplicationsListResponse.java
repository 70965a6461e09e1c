/*
 * Response row for a user's own process applications, built from a history process-instance
 * record. The constructor copies the definition id, instance id, start user id, start time and
 * business key, and derives the status. The name, current task, assignee, execution and
 * description fields are not set here and stay null unless set through the Lombok setters.
 */
package com.pelbevia.tfw.workflow.apis.application.model.dto;

import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;

import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class MyApplicationsListResponse {

    @ApiModelProperty("流程ID")
    private String processDefinitionId;

    @ApiModelProperty("流程名称")
    private String processDefinitionName;

    @ApiModelProperty("流程实例ID")
    private String processInstanceId;

    @ApiModelProperty("发起人姓名")
    private String startUser;

    @ApiModelProperty("申请时间")
    private LocalDateTime startTime;

    @ApiModelProperty("当前节点名称")
    private String currentTaskName;

    @ApiModelProperty("办理人姓名")
    private String assigneeName;

    @ApiModelProperty("流程状态 0：进行中，1：已结束")
    private String processStatus;

    @ApiModelProperty("执行ID")
    private String executionId;

    @ApiModelProperty("流程描述")
    private String processDefinitionDescription;

    @ApiModelProperty("业务ID")
    private String bizId;

    public MyApplicationsListResponse(ActHiProcinst processInstance) {
        this.processDefinitionId = processInstance.getProcDefId();
        this.processInstanceId = processInstance.getProcInstId();
        this.startUser = processInstance.getStartUserId();
        this.startTime = processInstance.getStartTime();
        this.bizId = processInstance.getBusinessKey();
        // The status comes only from the end time. A running instance has no end time and gets
        // "0". A finished instance gets "1".
        if (ObjectHelper.isEmpty(processInstance.getEndTime())) {
            this.processStatus = "0";
        } else {
            this.processStatus = "1";
        }
    }

    /**
     * The no-argument constructor leaves every field null.
     */
    public MyApplicationsListResponse() {}
}
