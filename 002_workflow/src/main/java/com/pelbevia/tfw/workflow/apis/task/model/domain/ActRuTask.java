/*
 * MyBatis-Plus entity over act_ru_task, one row per open task. It links each task to its
 * execution, process instance and definition, and holds the name, node key, assignee, form key,
 * tenant and suspension state. ActRuTaskDao adds its own SQL over this table.
 */
package com.pelbevia.tfw.workflow.apis.task.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 运行时任务节点表
 */
@Data
@ApiModel(value = "ActRuTask对象", description = "")
@TableName("act_ru_task")
public class ActRuTask implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "任务ID")
    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "执行ID")
    @TableField("EXECUTION_ID_")
    private String executionId;

    @ApiModelProperty(value = "流程实例ID")
    @TableField("PROC_INST_ID_")
    private String procInstId;

    @ApiModelProperty(value = "流程定义ID")
    @TableField("PROC_DEF_ID_")
    private String procDefId;

    @ApiModelProperty(value = "任务名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty(value = "任务节点KEY")
    @TableField("TASK_DEF_KEY_")
    private String taskDefKey;

    /**
     * The to-do query treats a null assignee as unclaimed and then looks for candidate identity
     * links.
     */
    @ApiModelProperty(value = "办理人")
    @TableField("ASSIGNEE_")
    private String assignee;

    /**
     * Both to-do list queries sort on this column, newest first.
     */
    @ApiModelProperty(value = "创建时间")
    @TableField("CREATE_TIME_")
    private LocalDateTime createTime;

    /**
     * The to-do query reports the value 2 as processInstanceSuspended = 1.
     */
    @ApiModelProperty(value = "状态：1 激活，2 挂起")
    @TableField("SUSPENSION_STATE_")
    private Integer suspensionState;

    /**
     * Only countToDo filters on this column; the to-do list queries do not.
     */
    @ApiModelProperty(value = "租户ID")
    @TableField("TENANT_ID_")
    private String tenantId;

    @ApiModelProperty(value = "表单KEY")
    @TableField("FORM_KEY_")
    private String formKey;
}
