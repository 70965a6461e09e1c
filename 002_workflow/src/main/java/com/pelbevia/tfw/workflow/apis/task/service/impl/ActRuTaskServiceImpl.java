/*
 * Serves runtime workflow task queries by handing each call to ActRuTaskDao. It covers paged to-do
 * tasks, paged to-do tasks awaiting confirmation, paged history tasks, and per-user to-do counts.
 * The paging methods pass the caller's IPage and SQL parameter object through unchanged and return
 * whatever page the DAO fills. Only countToDo checks its input before delegating.
 */
package com.pelbevia.tfw.workflow.apis.task.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.core.util.StrUtil;
import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.task.dao.ActRuTaskDao;
import com.pelbevia.tfw.workflow.apis.task.model.domain.ActRuTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.HisTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTask;
import com.pelbevia.tfw.workflow.apis.task.model.dto.TodoTaskSqlParam;
import com.pelbevia.tfw.workflow.apis.task.service.ActRuTaskService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 活动运行时 Service实现
 * </p>
 */
@Service
public class ActRuTaskServiceImpl extends SuperServiceImpl<ActRuTaskDao, ActRuTask> implements ActRuTaskService {
    /**
     * Optional injection: with required = false the field stays null when no ActRuTaskDao bean
     * exists, so startup does not fail.
     */
    @Autowired(required = false)
    private ActRuTaskDao actRuTaskDao;

    /**
     * The IPage argument carries the page number and size into the DAO query, and the returned
     * page is the DAO's result rather than one built here.
     */
    @Override
    public IPage<TodoTask> selectToDoList(IPage<TodoTask> page, TodoTaskSqlParam todoTaskSqlParam) {
        return actRuTaskDao.selectToDoList(page, todoTaskSqlParam);
    }

    @Override
    public IPage<TodoTask> selectToDoConfirmedTaskList(IPage<TodoTask> page, TodoTaskSqlParam todoTaskSqlParam) {
        return actRuTaskDao.selectToDoConfirmedTaskList(page, todoTaskSqlParam);
    }
    @Override
    public IPage<HisTask> selectHisTaskList(IPage<HisTask> page, HisTaskSqlParam hisTaskSqlParam) {
        return actRuTaskDao.selectHisTaskList(page, hisTaskSqlParam);
    }

    @Override
    public List<Map> countToDo(String userId, String orgId) {
        // A null, empty or whitespace-only userId returns null instead of an empty list, so
        // callers must null-check the result. orgId is not checked and reaches the DAO as given.
        if(StrUtil.isBlank(userId)){
            return null;
        }
        return actRuTaskDao.countToDo(userId,orgId);
    }
}
