/*
 * Response row for one finished process instance, filled from an ActHiProcinst history record and
 * then given names by the caller.
 */
package com.pelbevia.tfw.workflow.apis.history.model.dto;

import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

@Data
public class ProcessHisInsListResponse implements Serializable {

    private static final long serialVersionUID = 5868210346982978554L;

    @ApiModelProperty("流程ID")
    private String processDefinitionId;

    @ApiModelProperty("流程名称")
    private String processDefinitionName;

    @ApiModelProperty("流程实例ID")
    private String processInstanceId;

    @ApiModelProperty("发起人姓名")
    private String startUser;

    @ApiModelProperty("开始时间")
    private LocalDateTime startTime;

    @ApiModelProperty("结束时间")
    private LocalDateTime endTime;

    @ApiModelProperty("结束类型，0: 正常结束  1：其他")
    private String endType;

    @ApiModelProperty("结束原因")
    private String endReason;


    /**
     * processDefinitionName is not set here and stays null until the caller looks it up.
     */
    public ProcessHisInsListResponse(ActHiProcinst processInstance){
        this.processDefinitionId   = processInstance.getProcDefId();
        this.processInstanceId     = processInstance.getProcInstId();
        // At this point the field holds the start user ID; HistoryController replaces it with a
        // display name.
        this.startUser             = processInstance.getStartUserId();
        this.startTime             = processInstance.getStartTime();
        this.endTime               = processInstance.getEndTime();
        this.endReason             = processInstance.getDeleteReason();

        // endType is derived from the delete reason: a blank reason means the instance ended
        // normally and gives "0", and any non-blank reason gives "1".
        if(StringHelper.isBlank(processInstance.getDeleteReason()))
            this.endType               = "0";
        else
            this.endType               = "1";
    }

    /**
     * Kept because declaring the constructor above removes the implicit no-argument constructor.
     */
    public ProcessHisInsListResponse() {

    }
}
