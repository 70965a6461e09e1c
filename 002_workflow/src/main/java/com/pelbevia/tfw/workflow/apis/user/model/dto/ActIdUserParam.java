/*
 * Paging, filter and sort input for listing users; page and limit are strings.
 */
package com.pelbevia.tfw.workflow.apis.user.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 用户列表查询参数
 */
@Data
public class ActIdUserParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "页码")
    private String page;

    @ApiModelProperty(value = "每页条数")
    private String limit;

    /**
     * The field name keeps its trailing underscore, so Lombok generates getId_ and setId_ and the
     * bound property is id_.
     */
    @ApiModelProperty(value = "用户ID")
    private String id_;

    private String rev;

    /**
     * Labelled as the nickname; the task queries read the user table's first-name column as a
     * user's display name.
     */
    @ApiModelProperty(value = "用户昵称")
    private String first;

    private String last;

    @ApiModelProperty(value = "邮箱")
    private String email;

    private String pictureId;

    @ApiModelProperty(value = "排序列")
    private String orderBy;

    @ApiModelProperty(value = "排序方式：asc 升序，其他降序")
    private String orderType;
}
