/*
 * MyBatis-Plus entity over act_re_procdef, one row per process definition, tied to its deployment
 * through deploymentId. Each field maps one-to-one to an upper-case column, and only id is the
 * table key.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程定义表
 */
@Data
@ApiModel(value = "ActReProcdef对象", description = "")
@TableName("act_re_procdef")
public class ActReProcdef implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "流程定义ID")
    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "流程分类")
    @TableField("CATEGORY_")
    private String category;

    @ApiModelProperty(value = "流程名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty(value = "流程KEY")
    @TableField("KEY_")
    private String key;

    @ApiModelProperty(value = "流程版本")
    @TableField("VERSION_")
    private Integer version;

    /**
     * Matches ActReDeployment.id, which holds the deploy time that this table lacks.
     */
    @ApiModelProperty(value = "部署ID")
    @TableField("DEPLOYMENT_ID_")
    private String deploymentId;

    /**
     * Names the BPMN resource, kept apart from the diagram image resource in dgrmResourceName.
     */
    @ApiModelProperty(value = "BPMN资源名称")
    @TableField("RESOURCE_NAME_")
    private String resourceName;

    @ApiModelProperty(value = "流程图资源名称")
    @TableField("DGRM_RESOURCE_NAME_")
    private String dgrmResourceName;

    @ApiModelProperty(value = "流程描述")
    @TableField("DESCRIPTION_")
    private String description;

    /**
     * Only the values 1 and 2 are described; the field is an Integer and may be null when read
     * into an unfilled object.
     */
    @ApiModelProperty(value = "状态：1 激活，2 挂起")
    @TableField("SUSPENSION_STATE_")
    private Integer suspensionState;
}
