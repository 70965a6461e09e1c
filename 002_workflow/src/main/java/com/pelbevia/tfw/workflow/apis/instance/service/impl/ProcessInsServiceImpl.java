/*
 * Operates on Flowable process instances by ID: it suspends or activates them, deletes them with a
 * reason, and renders a diagram of an instance's progress. Suspend, activate and delete call
 * RuntimeService directly and return a ProcessInstanceConstants string that starts as OP_FAILED
 * and is replaced only after the engine call returns. The diagram reads RuntimeService for a
 * running instance, or HistoryService for an ended one. It then takes the model from
 * RepositoryService and hands it to BpmnDiagramGenerator.
 */
package com.pelbevia.tfw.workflow.apis.instance.service.impl;

import com.pelbevia.tfw.workflow.apis.instance.ProcessInstanceConstants;
import com.pelbevia.tfw.workflow.apis.instance.service.ProcessInsService;
import com.pelbevia.tfw.workflow.apis.support.BpmnDiagramGenerator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.flowable.bpmn.model.BpmnModel;
import org.flowable.common.engine.impl.util.IoUtil;
import org.flowable.engine.HistoryService;
import org.flowable.engine.RepositoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.history.HistoricActivityInstance;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.runtime.ProcessInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:  流程实例服务实现
 */
@Service
public class ProcessInsServiceImpl implements ProcessInsService {

    @Autowired
    private RuntimeService runtimeService;

    @Autowired
    private HistoryService historyService;

    @Autowired
    private RepositoryService repositoryService;

    @Autowired
    private BpmnDiagramGenerator bpmnDiagramGenerator;

    @Override
    public String suspendOrActiveProcessInsById(String processInstanceId, int processState) {
        // If processState matches neither the active nor the suspend constant, no engine call is
        // made and OP_FAILED is returned.
        String result  = ProcessInstanceConstants.OP_FAILED;
        // 1：激活，0：挂起
        if(ProcessInstanceConstants.PROCESS_INS_STATE_ACTIVE == processState){
            // Engine exceptions from either call are not caught here and reach the caller.
            runtimeService.activateProcessInstanceById(processInstanceId);
            result  = ProcessInstanceConstants.PROCESS_INS_ACTIVE;
        }else if(ProcessInstanceConstants.PROCESS_INS_STATE_SUSPEND == processState){
            runtimeService.suspendProcessInstanceById(processInstanceId);
            result  = ProcessInstanceConstants.PROCESS_INS_SUSPEND;
        }
        return result;
    }

    @Override
    public String stopInsById(String processInstanceId, String comments) {
        String result = ProcessInstanceConstants.OP_FAILED;
        try {
            // Any exception, for example an unknown ID, is caught and discarded, so OP_FAILED is
            // the only sign of failure; comments may be null.
            runtimeService.deleteProcessInstance(processInstanceId, comments);
            result = ProcessInstanceConstants.PROCESS_INS_DELETE;
        } catch (Exception e) {
        }
        return result;
    }


    /**
     * @Description: 查询流程实例的活动节点与已走连线，生成高亮的流程图
     * @Param: [processInstanceId]
     * @return: 流程图的字节数组
     */
    @Override
    public byte[] processInsTrackById(String processInstanceId) {
        // singleResult gives null once the instance is no longer running, which selects the
        // historic branch below.
        ProcessInstance processInstance = runtimeService.createProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();

        List<String> activeActivityIds = new ArrayList<>();
        List<String> highLightedFlows = new ArrayList<>();

        // Sequence flows the engine recorded as historic activities become the highlighted edges
        // for both running and ended instances.
        List<HistoricActivityInstance> historicSequenceFlows = historyService.createHistoricActivityInstanceQuery().processInstanceId(processInstanceId).activityType("sequenceFlow").list();
        historicSequenceFlows.forEach(historicActivityInstance -> {
            highLightedFlows.add(historicActivityInstance.getActivityId());
        });

        /***************处理流程图中流程状态相关begin******************/
        String processDefinitionId;
        if (processInstance != null) {
            processDefinitionId = processInstance.getProcessDefinitionId();
            // For a running instance, the currently active activity IDs replace the empty list.
            activeActivityIds = runtimeService.getActiveActivityIds(processInstanceId);
        } else {
            // For an ended instance the definition comes from history, so the ID must exist there
            // or the next line fails on null.
            HistoricProcessInstance historicProcessInstance = historyService.createHistoricProcessInstanceQuery().processInstanceId(processInstanceId).singleResult();
            processDefinitionId = historicProcessInstance.getProcessDefinitionId();
            // The end events that were reached stand in as the highlighted nodes of a finished
            // instance.
            List<HistoricActivityInstance> historicEnds = historyService.createHistoricActivityInstanceQuery().processInstanceId(processInstanceId).activityType("endEvent").list();
            // An effectively final alias is needed for the lambda; it is the same list, so the
            // additions appear in activeActivityIds.
            List<String> finalActiveActivityIds = activeActivityIds;
            historicEnds.forEach(historicActivityInstance -> {
                finalActiveActivityIds.add(historicActivityInstance.getActivityId());
            });
        }
        /***************处理流程图中流程状态相关end******************/

        BpmnModel bpmnModel = repositoryService.getBpmnModel(processDefinitionId);

        // The generator receives node IDs and flow IDs as separate lists; the stream is then read
        // fully into a byte array.
        InputStream inputStream = bpmnDiagramGenerator.generateDiagram(bpmnModel, activeActivityIds, highLightedFlows);
        //返回图片的字节数组
        return IoUtil.readInputStream(inputStream,"bpmn diagram in");
    }
}
