/*
 * MyBatis-Plus entity over act_ru_identitylink. Each row links a user or a group to a task, a
 * process instance or a process definition, in the role given by type.
 */
package com.pelbevia.tfw.workflow.apis.identitylink.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 运行时用户权限表
 */
@Data
@ApiModel(value = "ActRuIdentitylink对象", description = "")
@TableName("act_ru_identitylink")
public class ActRuIdentitylink implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "组ID")
    @TableField("GROUP_ID_")
    private String groupId;

    /**
     * The to-do query in ActRuTaskDao only uses rows of type candidate, matched either by user ID
     * or by the user's group memberships.
     */
    @ApiModelProperty(value = "类型：assignee、candidate、owner、starter、participant")
    @TableField("TYPE_")
    private String type;

    @ApiModelProperty(value = "用户ID")
    @TableField("USER_ID_")
    private String userId;

    /**
     * The to-do query joins this column to ACT_RU_TASK.ID_ to find a task's candidates.
     */
    @ApiModelProperty(value = "任务ID")
    @TableField("TASK_ID_")
    private String taskId;

    @ApiModelProperty(value = "流程实例ID")
    @TableField("PROC_INST_ID_")
    private String procInstId;

    /**
     * Process-level links carry this column and the instance ID; task-level links carry taskId.
     */
    @ApiModelProperty(value = "流程定义ID")
    @TableField("PROC_DEF_ID_")
    private String procDefId;
}
