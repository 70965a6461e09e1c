/*
 * Result messages, as readable strings, for starting process instances and for completing,
 * delegating and claiming tasks.
 */
package com.pelbevia.tfw.workflow.constants;

/**
 * Interface fields are implicitly public static final, so callers read these as shared constants.
 */
public interface TfwServiceConstants {
    String PROCESS_INS_STARTED = "启动成功";

    String PROCESS_DEF_IS_SUSPENDED = "流程定义已挂起";

    String PROCESS_DEF_NOT_FOUND = "流程定义未找到";

    String PROCESS_INS_STARTED_FAILED = "启动失败,缺少启动参数";

    String TASK_COMPLETE_MISS_ID = "失败,缺少任务参数";

    String TASK_NOT_FOUND = "任务未找到";

    String TASK_COMPLETE_RESOLVE = "委托任务成功";

    String TASK_COMPLETE_SUCCESS = "任务完成成功";

    String TASK_CLAIM_SUCCESS = "任务签收成功";

}
