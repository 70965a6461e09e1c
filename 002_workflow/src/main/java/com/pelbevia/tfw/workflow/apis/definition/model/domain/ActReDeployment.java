/*
 * MyBatis-Plus entity over the act_re_deployment table. It exposes a deployment's ID, name,
 * category and deploy time, and each field maps to an upper-case column name with a trailing
 * underscore.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 流程部署表
 */
@Data
@ApiModel(value = "ActReDeployment对象", description = "")
@TableName("act_re_deployment")
public class ActReDeployment implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ID_ is the primary key; process definitions point to it through ActReProcdef.deploymentId.
     */
    @ApiModelProperty(value = "部署ID")
    @TableId("ID_")
    private String id;

    @ApiModelProperty(value = "部署名称")
    @TableField("NAME_")
    private String name;

    @ApiModelProperty(value = "部署分类")
    @TableField("CATEGORY_")
    private String category;

    /**
     * The deploy time lives only on this table, so a definition's deploy time has to be fetched
     * through its deployment.
     */
    @ApiModelProperty(value = "部署时间")
    @TableField("DEPLOY_TIME_")
    private LocalDateTime deployTime;
}
