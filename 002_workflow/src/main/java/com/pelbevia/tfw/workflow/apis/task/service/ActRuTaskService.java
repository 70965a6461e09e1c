/*
 * Service contract for the runtime task entity, adding paged to-do, confirmed to-do and history
 * task queries and a to-do count to the generic SuperService operations.
 */
package com.pelbevia.tfw.workflow.apis.task.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.task.model.domain.ActRuTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTaskSqlParam;

import java.util.List;
import java.util.Map;

/**
 *
 * <p>
 * 运行时任务节点表 服务类
 * </p>
 *
 */
public interface ActRuTaskService extends SuperService<ActRuTask> {

    /**
     * Each paged query takes an IPage with the paging request and returns an IPage of the same
     * element type.
     */
    IPage<TodoTask> selectToDoList(IPage<TodoTask> todoTask, TodoTaskSqlParam todoTaskSqlParam);

    IPage<TodoTask> selectToDoConfirmedTaskList(IPage<TodoTask> todoTask, TodoTaskSqlParam todoTaskSqlParam);

    IPage<HisTask> selectHisTaskList(IPage<HisTask> hisTask, HisTaskSqlParam hisTaskSqlParam);

    /**
     * Returns untyped Map rows rather than a DTO, scoped by user id and tenant id.
     */
    List<Map> countToDo(String userId, String tenantId);
}
