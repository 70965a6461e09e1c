/*
 * Suspend and activate codes plus result messages for process-instance operations; the two ints
 * are the mode argument that the controller passes to suspendOrActiveProcessInsById.
 */
package com.pelbevia.tfw.workflow.apis.instance;

public interface ProcessInstanceConstants {
    int PROCESS_INS_STATE_SUSPEND = 0;
    int PROCESS_INS_STATE_ACTIVE = 1;
    String PROCESS_INS_SUSPEND = "挂起成功";
    String PROCESS_INS_ACTIVE = "激活成功";
    String PROCESS_INS_DELETE = "删除成功";
    String OP_FAILED = "操作失败";
    String PROCESS_INS_DELETE_REASON = "流程实例删除";
}
