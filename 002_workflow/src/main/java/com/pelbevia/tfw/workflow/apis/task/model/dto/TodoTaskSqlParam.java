/*
 * Bound as param in the to-do queries, which use userId for the assignee, candidate and group
 * checks.
 */
package com.pelbevia.tfw.workflow.apis.task.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 待办任务查询参数
 */
@Data
public class TodoTaskSqlParam implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "用户ID")
    private String userId;
}
