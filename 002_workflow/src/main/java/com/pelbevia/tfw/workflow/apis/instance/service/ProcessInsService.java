/*
 * Declares suspend/activate, stop and diagram-tracking operations on process instances addressed
 * by ID.
 */
package com.pelbevia.tfw.workflow.apis.instance.service;

import org.springframework.lang.Nullable;

/**
 * @Description: 流程实例操作接口
 */
public interface ProcessInsService {
    String suspendOrActiveProcessInsById(String processInstanceId, int processState);

    String stopInsById(String processInstanceId, @Nullable String comments);

    /**
     * Returns the rendered diagram image bytes.
     */
    byte[] processInsTrackById(String processInstanceId);
}
