/*
 * Paging, filter and sort input for listing groups; page and limit are strings.
 */
package com.pelbevia.tfw.workflow.apis.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 组列表查询参数
 */
@Data
public class ActIdGroupParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "页码")
    private String page;

    @ApiModelProperty(value = "每页条数")
    private String limit;

    @ApiModelProperty(value = "岗位id")
    private String id;

    private String rev;

    @ApiModelProperty(value = "岗位编码")
    private String name;

    @ApiModelProperty(value = "岗位类型")
    private String type;

    /**
     * Holds the name of the column to sort by; this class does not check it.
     */
    @ApiModelProperty(value = "排序列")
    private String orderBy;

    /**
     * Per its label, any value other than asc, including empty, means descending order.
     */
    @ApiModelProperty(value = "排序方式：asc 升序，其他降序")
    private String orderType;
}
