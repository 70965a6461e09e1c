/*
 * MyBatis-Plus entity over act_de_model, the saved process models. Unlike the engine tables, its
 * column names are lower case with no trailing underscore. It holds name, key, comment, version,
 * creator and timestamps.
 */
package com.pelbevia.tfw.workflow.apis.model.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;

/**
 * 模型数据表（流程设计器）
 */
@Data
@ApiModel(value = "ActDeModel对象", description = "")
@TableName("act_de_model")
public class ActDeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "模型ID")
    @TableId("id")
    private String id;

    @ApiModelProperty(value = "模型名称")
    @TableField("name")
    private String name;

    /**
     * The Java field is modelKey, but the column is model_key.
     */
    @ApiModelProperty(value = "模型KEY")
    @TableField("model_key")
    private String modelKey;

    @ApiModelProperty(value = "模型备注")
    @TableField("model_comment")
    private String modelComment;

    @ApiModelProperty(value = "创建时间")
    @TableField("created")
    private LocalDateTime created;

    @ApiModelProperty(value = "创建人")
    @TableField("created_by")
    private String createdBy;

    @ApiModelProperty(value = "更新时间")
    @TableField("last_updated")
    private LocalDateTime lastUpdated;

    /**
     * This is an Integer, while ModelListResponse.version is a Long. Spring's copyProperties,
     * which BeanHelper uses, copies only assignable types, so a bean-to-bean copy leaves that
     * version unset.
     */
    @ApiModelProperty(value = "版本")
    @TableField("version")
    private Integer version;

    /**
     * Only 0, BPMN, is described; no other value is defined here.
     */
    @ApiModelProperty(value = "模型类型：0 BPMN")
    @TableField("model_type")
    private Integer modelType;
}
