/*
 * Holds one row of a process instance list for API responses, with Swagger property metadata and
 * Lombok-generated accessors and constructors. The converting constructor fills the definition,
 * instance, start and suspension fields from a Flowable ProcessInstance, while currentTaskName and
 * assigneeName stay null there and must be set separately.
 */
package com.pelbevia.tfw.workflow.apis.instance.model.dto;

import com.pelbevia.tfw.backend.core.helper.datetime.DatetimeHelper;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.flowable.engine.runtime.ProcessInstance;

/**
 * @Description: 流程实例列表返回对象
 */
@Data
@NoArgsConstructor
public class ProcessInsListResponse implements Serializable {
    private static final long serialVersionUID = 2437123948965593977L;

    /**
     * 流程ID
     */
    @ApiModelProperty(value = "流程ID",required = false)
    private String processDefinitionId;

    /**
     * 流程名称
     */
    @ApiModelProperty(value = "流程名称",required = false)
    private String processDefinitionName;
    /**
     * 流程实例ID
     */
    @ApiModelProperty(value = "流程实例ID",required = false)
    private String processInstanceId;

    /**
     * 发起人姓名
     */
    @ApiModelProperty(value = "发起人姓名",required = false)
    private String startUser;

    /**
     * 开始时间
     */
    @ApiModelProperty(value = "开始时间",required = false)
    private LocalDateTime startTime;

    /**
     * 是否挂起
     */
    @ApiModelProperty(value = "是否挂起",required = false)
    private boolean isSuspended;

    /**
     * 当前任务
     */
    @ApiModelProperty(value = "当前任务",required = false)
    private String currentTaskName;

    /**
     * 办理人姓名
     */
    @ApiModelProperty(value = "办理人姓名",required = false)
    private String assigneeName;

    /**
     * The instance must have a start time, because it is read without a null check.
     */
    public ProcessInsListResponse(ProcessInstance processInstance) {
        this.processDefinitionId = processInstance.getProcessDefinitionId();
        this.processDefinitionName = processInstance.getProcessDefinitionName();
        this.processInstanceId = processInstance.getProcessInstanceId();
        // The start user field receives the engine's start user ID as it is, not a looked-up name.
        this.startUser = processInstance.getStartUserId();
        // The start time is passed to DatetimeHelper.of as epoch milliseconds taken from the
        // engine's Date.
        this.startTime = DatetimeHelper.of(processInstance.getStartTime().getTime());
        this.isSuspended = processInstance.isSuspended();
    }
}
