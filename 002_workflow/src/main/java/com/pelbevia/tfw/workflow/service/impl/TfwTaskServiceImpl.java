/*
 * Completes, resolves and claims Flowable user tasks for the calling user. completeTask validates
 * the request and stamps executor, organisation and business id into the variables. It then loads
 * the active task, records any approval comment and stores the variables as task-local. Finally it
 * either resolves a pending delegation or completes the task. claimAndCompleteTask runs a claim
 * before that path, and every outcome is reported through TaskServiceResult codes.
 */
package com.pelbevia.tfw.workflow.service.impl;

import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.constants.TfwServiceConstants;
import com.pelbevia.tfw.workflow.constants.TfwWorkFlowConstants;
import com.pelbevia.tfw.workflow.service.TfwTaskService;
import com.pelbevia.tfw.workflow.service.dto.TaskCompleteParams;
import com.pelbevia.tfw.workflow.service.dto.TaskServiceResult;

import io.jsonwebtoken.lang.Collections;

import java.util.HashMap;

import org.flowable.engine.TaskService;
import org.flowable.task.api.DelegationState;
import org.flowable.task.api.Task;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 工作流任务服务接口实现类
 */
@Service
public class TfwTaskServiceImpl implements TfwTaskService {

    @Autowired
    private TaskService taskService;

    @Override
    public TaskServiceResult completeTask(TaskCompleteParams taskCompleteParams) {
        if (ObjectHelper.isEmpty(taskCompleteParams) || taskCompleteParams.checkMiss()) {
            // Here the code is the fixed missing-id constant, and the result field holds whatever
            // TaskCompleteParams.check reports.
            return TaskServiceResult.builder().code(TfwServiceConstants.TASK_COMPLETE_MISS_ID).result(TaskCompleteParams.check(taskCompleteParams)).build();
        }
        // Both null and an empty map are replaced with a fresh HashMap, so a caller's empty map is
        // never written to.
        if (ObjectHelper.isEmpty(taskCompleteParams.getVars()) || Collections.isEmpty(taskCompleteParams.getVars())) {
            taskCompleteParams.setVars(new HashMap<>());
        }
        taskCompleteParams.getVars().put(TfwWorkFlowConstants.EXECUTOR, taskCompleteParams.getUserId());
        taskCompleteParams.getVars().put(TfwWorkFlowConstants.EXECUTOR_ORG_ID, taskCompleteParams.getOrgId());
        taskCompleteParams.getVars().put(TfwWorkFlowConstants.BIZ_PRIMARY_KEY, taskCompleteParams.getBizId());
        String taskId = taskCompleteParams.getTaskId();
        Task task = getRuTask(taskId);
        if (ObjectHelper.isEmpty(task)) {
            return TaskServiceResult.builder().code(TfwServiceConstants.TASK_NOT_FOUND).result(taskId).build();
        }
        // 如果任务处于委托状态，先确认才能进行下一步处理
        if (ObjectHelper.isNotEmpty(task.getDelegationState()) && DelegationState.PENDING == task.getDelegationState()) {
            addComments(taskId, taskCompleteParams.getComment());
            taskService.setVariablesLocal(taskId, taskCompleteParams.getVars());
            taskService.resolveTask(taskId, taskCompleteParams.getVars());
            return TaskServiceResult.builder().code(TfwServiceConstants.TASK_COMPLETE_RESOLVE).result(taskId).build();
        }
        addComments(taskId, taskCompleteParams.getComment());
        taskService.setVariablesLocal(taskId, taskCompleteParams.getVars());
        // The process-variable map is empty and the request values go in as transient, so this
        // call stores none of them as process variables; they reach storage only through the
        // setVariablesLocal call just above.
        taskService.complete(taskId, new HashMap<>(), taskCompleteParams.getVars());
        return TaskServiceResult.builder().code(TfwServiceConstants.TASK_COMPLETE_SUCCESS).result(taskId).build();
    }

    @Override
    public TaskServiceResult claimTask(String taskId, String userId) {
        // Flowable throws if the task is already claimed by another user; on success, the result
        // joins task id and user id with a dash, so "t1" and "u9" give "t1-u9".
        taskService.claim(taskId, userId);
        return TaskServiceResult.builder().code(TfwServiceConstants.TASK_CLAIM_SUCCESS).result(taskId + "-" + userId).build();
    }

    @Override
    public TaskServiceResult claimAndCompleteTask(TaskCompleteParams taskCompleteParams) {
        // If the claim throws, the completion below is never attempted.
        claimTask(taskCompleteParams.getTaskId(), taskCompleteParams.getUserId());
        return completeTask(taskCompleteParams);
    }

    @Override
    public Task getRuTask(String taskId) {
        // A runtime task query covers only active tasks, and singleResult yields null when none
        // match, which completeTask reports as TASK_NOT_FOUND.
        return taskService.createTaskQuery().taskId(taskId).singleResult();
    }

    /**
     * 新增审批意见
     */
    private void addComments(String taskId, String approve) {
        // Blank task ids or comments are skipped, and the comment is added with no process
        // instance id and no type.
        if (!StringHelper.isBlank(taskId) && !StringHelper.isBlank(approve)) {
            taskService.addComment(taskId, null, null, approve);
        }
    }
}
