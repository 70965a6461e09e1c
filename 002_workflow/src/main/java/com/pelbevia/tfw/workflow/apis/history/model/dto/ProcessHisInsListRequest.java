/*
 * Adds no fields; it inherits all paging and filter fields and keeps its own serialVersionUID.
 */
package com.pelbevia.tfw.workflow.apis.history.model.dto;

import com.pelbevia.tfw.workflow.apis.instance.model.dto.ProcessInsListRequest;

/**
 * 结束的流程列表查询参数，与运行中流程列表的参数相同
 */
public class ProcessHisInsListRequest extends ProcessInsListRequest {

    private static final long serialVersionUID = 1L;
}
