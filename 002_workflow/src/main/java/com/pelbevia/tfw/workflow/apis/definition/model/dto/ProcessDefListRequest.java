/*
 * Filter and paging input for listing process definitions. Because page and limit are strings, the
 * code that reads them must turn them into numbers.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 流程定义列表查询参数
 */
@Data
public class ProcessDefListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "页码")
    private String page;

    @ApiModelProperty(value = "每页条数")
    private String limit;

    /**
     * The name, key and category fields are plain strings with no validation in this class.
     */
    @ApiModelProperty(value = "流程名称")
    private String name;

    @ApiModelProperty(value = "流程KEY")
    private String key;

    @ApiModelProperty(value = "流程分类")
    private String category;
}
