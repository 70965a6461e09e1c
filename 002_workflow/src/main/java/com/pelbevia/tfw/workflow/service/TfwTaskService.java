/*
 * Task operations: completing, claiming, claim-then-complete, and fetching a runtime task by id.
 */
package com.pelbevia.tfw.workflow.service;

import com.pelbevia.tfw.workflow.service.dto.TaskCompleteParams;
import com.pelbevia.tfw.workflow.service.dto.TaskServiceResult;

import org.flowable.task.api.Task;

public interface TfwTaskService {

    TaskServiceResult completeTask(TaskCompleteParams params);

    TaskServiceResult claimTask(String taskId,String userId);

    TaskServiceResult claimAndCompleteTask(TaskCompleteParams params);

    /**
     * Returns the engine's Task type rather than a TaskServiceResult wrapper.
     */
    Task getRuTask(String taskId);
}
