/*
 * Starts a process instance by definition key and returns a result object.
 */
package com.pelbevia.tfw.workflow.service;

import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartParams;
import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartResult;

public interface TfwProcessInsService {

    ProcessInsStartResult startProcessInsByKey(ProcessInsStartParams params);
}
