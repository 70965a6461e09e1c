/*
 * Shared process-definition constants: the numeric states passed to suspend or activate, and the
 * fixed result messages returned to clients.
 */
package com.pelbevia.tfw.workflow.apis.definition;

/**
 * @Description 流程定义
 */
public interface ProcessDefinitionConstants {

    /**
     * 挂起。
     */
    int PROCESS_DEF_STATE_SUSPEND = 0;

    /**
     * 激活。
     */
    int PROCESS_DEF_STATE_ACTIVE = 1;

    String PROCESS_DEF_SUSPEND = "挂起成功";

    String PROCESS_DEF_ACTIVE = "激活成功";

    String PROCESS_DEF_DELETE = "删除成功";

    String PROCESS_NOT_FOUND = "流程部署不存在";

    String OP_FAILED = "操作失败";

}
