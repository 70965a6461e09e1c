/*
 * Activates or suspends a process definition through the Flowable RepositoryService, choosing the
 * call from an integer state and reporting the outcome as a constant string.
 */
package com.pelbevia.tfw.workflow.apis.definition.service.impl;

import com.pelbevia.tfw.workflow.apis.definition.ProcessDefinitionConstants;
import com.pelbevia.tfw.workflow.apis.definition.service.ProcessDefService;

import org.flowable.engine.RepositoryService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ProcessDefServiceImpl implements ProcessDefService {

    @Autowired
    private RepositoryService repositoryService;

    @Override
    public String suspendOrActiveProcessDefById(String processDefinitionId,int processState) {
        // The result stays OP_FAILED when processState matches neither constant, and in that case
        // the engine is not called.
        String result = ProcessDefinitionConstants.OP_FAILED;
        if (ProcessDefinitionConstants.PROCESS_DEF_STATE_ACTIVE == processState) {	//激活
            // Passing true also activates the definition's running instances, and a null date
            // makes the change take effect immediately.
            repositoryService.activateProcessDefinitionById(processDefinitionId, true, null);
            result = ProcessDefinitionConstants.PROCESS_DEF_ACTIVE;
        } else if (ProcessDefinitionConstants.PROCESS_DEF_STATE_SUSPEND == processState) {	//挂起
            repositoryService.suspendProcessDefinitionById(processDefinitionId, true, null);
            result = ProcessDefinitionConstants.PROCESS_DEF_SUSPEND;
        }
        return result;
    }

}
