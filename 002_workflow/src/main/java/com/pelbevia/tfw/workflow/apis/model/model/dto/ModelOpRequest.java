/*
 * Targets one process model by ID; per its label, category is used only when the model is
 * deployed.
 */
package com.pelbevia.tfw.workflow.apis.model.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程模型操作参数
 */
@Data
public class ModelOpRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "模型ID")
    private String modelId;

    @ApiModelProperty(value = "流程分类，部署时使用")
    private String category;
}
