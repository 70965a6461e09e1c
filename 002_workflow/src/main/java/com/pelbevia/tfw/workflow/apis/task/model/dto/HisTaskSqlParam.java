/*
 * Reuses HisTasksRequest as the param object that selectHisTaskList binds.
 */
package com.pelbevia.tfw.workflow.apis.task.model.dto;

/**
 * 历史任务查询参数：流程实例ID为唯一条件
 */
public class HisTaskSqlParam extends HisTasksRequest {

    private static final long serialVersionUID = 1L;
}
