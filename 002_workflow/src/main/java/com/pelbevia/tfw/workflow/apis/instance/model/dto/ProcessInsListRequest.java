/*
 * Paging and filter input for listing running process instances. ProcessHisInsListRequest extends
 * it, so any field added here also applies to the finished-instance list.
 */
package com.pelbevia.tfw.workflow.apis.instance.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 运行中流程列表查询参数
 */
@Data
public class ProcessInsListRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Page and limit are strings, so the code that reads them must turn them into numbers.
     */
    @ApiModelProperty(value = "页码")
    private String page;

    @ApiModelProperty(value = "每页条数")
    private String limit;

    @ApiModelProperty(value = "流程实例ID")
    private String instanceId;

    @ApiModelProperty(value = "流程名称")
    private String processDefinitionName;

    @ApiModelProperty(value = "发起人姓名")
    private String startUser;
}
