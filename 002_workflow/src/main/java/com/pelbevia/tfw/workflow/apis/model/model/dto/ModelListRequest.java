/*
 * Paging and filter input for listing process models. Page and limit are strings, and name and key
 * correspond to the model's name and model_key.
 */
package com.pelbevia.tfw.workflow.apis.model.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程模型列表查询参数
 */
@Data
public class ModelListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "页码")
    private String page;

    @ApiModelProperty(value = "每页条数")
    private String limit;

    @ApiModelProperty(value = "模型名称")
    private String name;

    @ApiModelProperty(value = "模型KEY")
    private String key;
}
