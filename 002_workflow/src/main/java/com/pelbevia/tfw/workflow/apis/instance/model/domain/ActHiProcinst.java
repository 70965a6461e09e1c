/*
 * MyBatis-Plus entity over act_hi_procinst, the history of process instances. It records who
 * started each instance, with which business key, when it started and ended, and any delete
 * reason.
 */
package com.pelbevia.tfw.workflow.apis.instance.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 历史流程实例表
 */
@Data
@ApiModel(value = "ActHiProcinst对象", description = "")
@TableName("act_hi_procinst")
public class ActHiProcinst implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID_ is the row key; the to-do query in ActRuTaskDao joins on PROC_INST_ID_ instead.
     */
    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "流程实例ID")
    @TableField("PROC_INST_ID_")
    private String procInstId;

    /**
     * The to-do list query selects this column as bizId.
     */
    @ApiModelProperty(value = "业务ID")
    @TableField("BUSINESS_KEY_")
    private String businessKey;

    @ApiModelProperty(value = "流程定义ID")
    @TableField("PROC_DEF_ID_")
    private String procDefId;

    @ApiModelProperty(value = "开始时间")
    @TableField("START_TIME_")
    private LocalDateTime startTime;

    @ApiModelProperty(value = "结束时间")
    @TableField("END_TIME_")
    private LocalDateTime endTime;

    /**
     * The to-do query joins this column to ACT_ID_USER.ID_ to show the starter's first name.
     */
    @ApiModelProperty(value = "发起人ID")
    @TableField("START_USER_ID_")
    private String startUserId;

    @ApiModelProperty(value = "删除原因")
    @TableField("DELETE_REASON_")
    private String deleteReason;
}
