/*
 * Starts a Flowable process instance from the latest version of a definition key, on behalf of a
 * user. The request is validated, then the definition is resolved and checked for suspension; each
 * failure comes back as a result object rather than an exception. On success, the starting user is
 * bound to the thread through IdentityService while the start runs. The executor, organisation and
 * business key are merged into the variable map, and the new instance id is returned as the result
 * code.
 */
package com.pelbevia.tfw.workflow.service.impl;

import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.workflow.constants.TfwServiceConstants;
import com.pelbevia.tfw.workflow.constants.TfwWorkFlowConstants;
import com.pelbevia.tfw.workflow.service.TfwProcessInsService;
import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartParams;
import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartResult;

import java.util.HashMap;

import org.flowable.engine.IdentityService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 流程实例业务层接口实现类
 */
@Service
public class TfwProcessInsServiceImpl implements TfwProcessInsService {

    @Autowired
    private RuntimeService runtimeService;
    @Autowired
    private IdentityService identityService;
    @Autowired
    private RepositoryService repositoryService;

    @Override
    public ProcessInsStartResult startProcessInsByKey(ProcessInsStartParams processInsStartParams) {
        // When the request is missing or incomplete, the code field carries whatever
        // ProcessInsStartParams.check reports for it.
        if (ObjectHelper.isEmpty(processInsStartParams) || processInsStartParams.checkMiss()) {
            return ProcessInsStartResult.builder().result(TfwServiceConstants.PROCESS_INS_STARTED_FAILED).code(ProcessInsStartParams.check(processInsStartParams)).build();
        }
        // latestVersion picks the highest deployed version for the key, so a redeployment changes
        // which definition new instances use.
        ProcessDefinition processDefinition = repositoryService.createProcessDefinitionQuery()
                .processDefinitionKey(processInsStartParams.getProcessDefinitionKey())
                .latestVersion().singleResult();
        if (ObjectHelper.isEmpty(processDefinition)) {
            return ProcessInsStartResult.builder().result(TfwServiceConstants.PROCESS_DEF_NOT_FOUND).code(processInsStartParams.getProcessDefinitionKey()).build();
        }
        if(processDefinition.isSuspended()){
            return ProcessInsStartResult.builder().result(TfwServiceConstants.PROCESS_DEF_IS_SUSPENDED).code(processInsStartParams.getProcessDefinitionKey()).build();
        }
        // Flowable reads the thread's authenticated user as the instance's start user; the finally
        // block clears it so the id does not carry over to later work on the same thread.
        identityService.setAuthenticatedUserId(processInsStartParams.getUserId());
        try {
            if (ObjectHelper.isEmpty(processInsStartParams.getVariables())) {
                processInsStartParams.setVariables(new HashMap<>());
            }
            // These puts write into the caller's own map, so the request object comes back holding
            // the three entries, and they overwrite any caller values under the same keys.
            processInsStartParams.getVariables().put(TfwWorkFlowConstants.EXECUTOR, processInsStartParams.getUserId());
            processInsStartParams.getVariables().put(TfwWorkFlowConstants.EXECUTOR_ORG_ID, processInsStartParams.getOrgId());
            processInsStartParams.getVariables().put(TfwWorkFlowConstants.BIZ_PRIMARY_KEY, processInsStartParams.getBizKey());
            // The business key doubles as the instance name. The variables are passed as
            // transient, so they are visible while the start runs but are not persisted by it.
            ProcessInstance processInstance = runtimeService.createProcessInstanceBuilder().processDefinitionId(processDefinition.getId()).name(processInsStartParams.getBizKey()).businessKey(processInsStartParams.getBizKey()).transientVariables(processInsStartParams.getVariables()).start();
            // Persists the same variables as local variables on the new instance's execution once
            // the start has returned.
            runtimeService.setVariablesLocal(processInstance.getId(), processInsStartParams.getVariables());
            return ProcessInsStartResult.builder().result(TfwServiceConstants.PROCESS_INS_STARTED).code(processInstance.getId()).build();
        } finally {
            identityService.setAuthenticatedUserId(null);
        }
    }

}
