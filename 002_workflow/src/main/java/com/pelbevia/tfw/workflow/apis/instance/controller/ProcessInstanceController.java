/*
 * REST endpoints under /wf/process-instance for Flowable process instances that are still running.
 * The list endpoint pages through history rows with no end time, keeps only those the runtime
 * still knows, and adds user, definition and current-task names through TfwCommonService. Suspend,
 * activate and stop hand the instance id to ProcessInsService and wrap the string it returns.
 * Track streams a PNG from the same service. The params endpoint collects historic variables into
 * a map. When the instance id is empty, each endpoint returns without calling any service, and the
 * JSON ones leave data unset.
 */
package com.pelbevia.tfw.workflow.apis.instance.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.common.biz.models.BizGeneralResponse;
import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.instance.ProcessInstanceConstants;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;
import com.pelbevia.tfw.workflow.apis.instance.model.dto.ProcessInsListRequest;
import com.pelbevia.tfw.workflow.apis.instance.model.dto.ProcessInsListResponse;
import com.pelbevia.tfw.workflow.apis.instance.model.dto.ProcessInsOpRequest;
import com.pelbevia.tfw.workflow.apis.instance.model.dto.ProcessInsVarRequest;
import com.pelbevia.tfw.workflow.apis.instance.service.ActHiProcinstService;
import com.pelbevia.tfw.workflow.apis.instance.service.ProcessInsService;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;
import com.pelbevia.tfw.workflow.service.TfwCommonService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.io.IOUtils;
import org.flowable.engine.HistoryService;
import org.flowable.engine.RuntimeService;
import org.flowable.engine.runtime.ActivityInstance;
import org.flowable.engine.runtime.ProcessInstance;
import org.flowable.variable.api.history.HistoricVariableInstance;
import org.flowable.variable.api.history.HistoricVariableInstanceQuery;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Process Instance Controller", tags = "WF流程实例管理")
@RequestMapping(value = "/wf/process-instance")
public class ProcessInstanceController {

	/**
	 * Used only by processInsTrack to log image failures.
	 */
	private static final Logger log = LoggerFactory.getLogger(ProcessInstanceController.class);

    @Autowired
    private ProcessInsService processInstanceService;

    @Autowired
    private ActHiProcinstService actHiProcinstService;

    /**
     * historyService serves the variable lookup, while runtimeService confirms each listed
     * instance is live and finds its current user task.
     */
    @Autowired
    private HistoryService historyService;

    @Autowired
    private RuntimeService runtimeService;

    @Autowired
    private ActIdUserService actIdUserService;

    /**
     * Converts between names and ids in both directions: definition names to definition ids, user
     * text to user ids, and ids back to display names.
     */
    @Autowired
    private TfwCommonService tfwCommonService;

    @ApiOperation(value = "运行中流程列表", notes = "List Process Instance")
    @GetMapping("/list")
    public BaseResponse<BaseResponseList<ProcessInsListResponse>> processInsList(ProcessInsListRequest processInsListRequest) {
        BaseResponse<BaseResponseList < ProcessInsListResponse>> baseResponse = new BaseResponse<>();
        // Page and limit fall back to the BizConstants defaults when empty. Otherwise Long.valueOf
        // parses them and throws NumberFormatException on non-numeric text. For example, page "2"
        // with an empty limit gives Page(2, BizConstants.LIMIT).
        Long page = StringHelper.isEmpty(processInsListRequest.getPage()) ? BizConstants.PAGE : Long.valueOf(processInsListRequest.getPage());
        Long limit = StringHelper.isEmpty(processInsListRequest.getLimit()) ? BizConstants.LIMIT : Long.valueOf(processInsListRequest.getLimit());
        Page<ActHiProcinst> resultPage = new Page<>(page, limit);

        QueryWrapper<ActHiProcinst> queryWrapper = new QueryWrapper<>();
        // A history row with a null END_TIME_ is an instance that has not finished, so this keeps
        // the list to running instances.
        queryWrapper.isNull("END_TIME_");

        if (StringHelper.isNotBlank(processInsListRequest.getInstanceId())) {
            queryWrapper.eq("PROC_INST_ID_", processInsListRequest.getInstanceId());
        }

        if (StringHelper.isNotBlank(processInsListRequest.getProcessDefinitionName())) {
            // The name filter matches against whatever definition ids tfwCommonService returns for
            // the name, rather than comparing the name directly.
            queryWrapper.in("PROC_DEF_ID_", tfwCommonService.queryDefId(processInsListRequest.getProcessDefinitionName()));
        }

        if (StringHelper.isNotBlank(processInsListRequest.getStartUser())) {
            // The start-user filter works the same way, matching START_USER_ID_ against the ids
            // found for the given user text.
            queryWrapper.in("START_USER_ID_", tfwCommonService.queryUserIds(processInsListRequest.getStartUser()));
        }

        queryWrapper.orderByDesc("START_TIME_");

        // The paged query runs both the count and the select with these conditions. The total
        // therefore counts matching history rows, before the runtime check below.
        Page<ActHiProcinst> resultList = actHiProcinstService.page(resultPage, queryWrapper);
        List<ProcessInsListResponse> result = new ArrayList<>(resultList.getRecords().size());
        for (ActHiProcinst actHiProcinst : resultList.getRecords()) {

            // singleResult gives null when the runtime has no such instance, and that row is then
            // skipped. A returned page can hold fewer than limit entries while the total still
            // counts the skipped row.
            ProcessInstance process = runtimeService.createProcessInstanceQuery()
                    .processInstanceId(actHiProcinst.getProcInstId())
                    .singleResult();
            if (ObjectHelper.isNotEmpty(process)) {
                ProcessInsListResponse processInsListResponse = new ProcessInsListResponse(process);

                // The response starts out holding the start user id and the definition id from the
                // instance. The id is replaced by the user name looked up from it, and the
                // definition id is resolved into the definition name.
                processInsListResponse.setStartUser(tfwCommonService.queryUserName(processInsListResponse.getStartUser()));
                processInsListResponse.setProcessDefinitionName(tfwCommonService.queryDefName(processInsListResponse.getProcessDefinitionId()));

                // Lists the instance's user-task activities with the latest start first. Element 0
                // is therefore the most recently started user task, reported as the current task.
                List<ActivityInstance> actList = runtimeService.createActivityInstanceQuery()
                        .processInstanceId(actHiProcinst.getProcInstId())
                        .activityType("userTask")
                        .orderByActivityInstanceStartTime()
                        .desc()
                        .list();
                if (!actList.isEmpty()) {
                    ActivityInstance activityInstance = actList.get(0);
                    processInsListResponse.setCurrentTaskName(activityInstance.getActivityName());
                    // Tasks without an assignee leave assigneeName unset instead of resolving a
                    // blank id.
                    if (StringHelper.isNotBlank(activityInstance.getAssignee())) {
                        processInsListResponse.setAssigneeName(tfwCommonService.queryUserName(activityInstance.getAssignee()));
                    }
                }
                result.add(processInsListResponse);
            }
        }
        BaseResponseList<ProcessInsListResponse> responseListBaseResponse = new BaseResponseList<>();
        responseListBaseResponse.setData(result);
        // The total is the full match count from the paged query, so clients can page from it.
        responseListBaseResponse.setTotal(resultList.getTotal());
        baseResponse.setData(responseListBaseResponse);
        return baseResponse;
    }

    @ApiOperation(value = "运行中流程-挂起", notes = "Suspend Process Instance")
    @PutMapping("/suspend")
    public BaseResponse<BizGeneralResponse> processInsSuspend(@RequestBody @Valid ProcessInsOpRequest suspendReq) {
        // With an empty id, the response goes back with no data and the service is never called.
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();
        if (StringHelper.isNotEmpty(suspendReq.getProcessInstanceId())) {
            // PROCESS_INS_STATE_SUSPEND (0) selects suspension. The activate endpoint passes 1 to
            // the same service method.
            String result = processInstanceService.suspendOrActiveProcessInsById(suspendReq.getProcessInstanceId(), ProcessInstanceConstants.PROCESS_INS_STATE_SUSPEND);
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(result).build();
            baseResponse.setData(bizGeneralResponse);
        }
        return baseResponse;
    }

    @ApiOperation(value = "运行中流程-激活", notes = "Active Process Instance")
    @PutMapping("/active")
    public BaseResponse<BizGeneralResponse> processInsActive(@RequestBody @Valid ProcessInsOpRequest activeReq) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();
        if (StringHelper.isNotEmpty(activeReq.getProcessInstanceId())) {
            String result = processInstanceService.suspendOrActiveProcessInsById(activeReq.getProcessInstanceId(), ProcessInstanceConstants.PROCESS_INS_STATE_ACTIVE);
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(result).build();
            baseResponse.setData(bizGeneralResponse);
        }
        return baseResponse;
    }

    @ApiOperation(value = "运行中流程-关闭", notes = "Stop Process Instance")
    @PutMapping("/stop")
    public BaseResponse<BizGeneralResponse> processInsStop(@RequestBody ProcessInsOpRequest processInsOpRequest) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();
        if (StringHelper.isNotEmpty(processInsOpRequest.getProcessInstanceId())) {
            // A blank reason is replaced by the default deletion reason, so the service always
            // receives a non-blank reason.
            if (StringHelper.isBlank(processInsOpRequest.getReason())) {
                processInsOpRequest.setReason(ProcessInstanceConstants.PROCESS_INS_DELETE_REASON);
            }
            String result = processInstanceService.stopInsById(processInsOpRequest.getProcessInstanceId(), processInsOpRequest.getReason());
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(result).build();
            baseResponse.setData(bizGeneralResponse);
        }
        return baseResponse;
    }

    @ApiOperation(value = "运行中流程-追踪", notes = "Track Process Instance")
    @GetMapping("/track")
    public void processInsTrack(@Valid ProcessInsOpRequest processInsOpRequest, HttpServletResponse response) {
        if (StringHelper.isNotEmpty(processInsOpRequest.getProcessInstanceId())) {
            try {
                // The image is generated before any header is set. A failure here therefore still
                // leaves the response free to take the 500 status in the catch block.
                byte[] b = processInstanceService.processInsTrackById(processInsOpRequest.getProcessInstanceId());
                response.setHeader("Content-Type", "image/png");
                IOUtils.write(b, response.getOutputStream());
            } catch (Exception e) {
                log.error("Get Process Definition Img error: " + e);
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }
        }
    }

    @ApiOperation(value = "流程实例-获取参数", notes = "Query Instance Params")
    @GetMapping("/getParamsByInsId")
    public BaseResponse<Map<String, Object>> processInsVars(ProcessInsVarRequest processInsVarRequest) {
        BaseResponse<Map<String, Object>> baseResponse = new BaseResponse<>();

        // Guards against a null request object as well as a blank instance id, so the query never
        // runs unscoped.
        if (ObjectHelper.isNotEmpty(processInsVarRequest) && StringHelper.isNotBlank(processInsVarRequest.getProcessInstanceId())) {
            // History holds variables of running and ended instances alike. The optional execution
            // and task ids narrow the query further.
            HistoricVariableInstanceQuery historicVariableInstanceQuery = historyService.createHistoricVariableInstanceQuery().processInstanceId(processInsVarRequest.getProcessInstanceId());
            if (StringHelper.isNotEmpty(processInsVarRequest.getExecutionId())) {
                historicVariableInstanceQuery.executionId(processInsVarRequest.getExecutionId());
            }
            if (StringHelper.isNotEmpty(processInsVarRequest.getTaskId())) {
                historicVariableInstanceQuery.taskId(processInsVarRequest.getTaskId());
            }
            List<HistoricVariableInstance> hisVarList = historicVariableInstanceQuery.list();

            // Names are keys, so when several variables share a name, for example the same name in
            // two executions, the later one in list order overwrites the earlier.
            Map<String, Object> params = new HashMap<>();
            for (HistoricVariableInstance historicVariableInstance : hisVarList) {
                params.put(historicVariableInstance.getVariableName(), historicVariableInstance.getValue());
            }

            // With varName given, the response holds only that key. A missing or empty value maps
            // to "", so asking for "amount" when it is absent returns {"amount": ""}.
            if (StringHelper.isNotBlank(processInsVarRequest.getVarName())) {
                Map<String, Object> result = new HashMap<>();
                Object reV = params.get(processInsVarRequest.getVarName());
                if (ObjectHelper.isNotEmpty(reV)) {
                    result.put(processInsVarRequest.getVarName(), reV);
                } else {
                    result.put(processInsVarRequest.getVarName(), "");
                }
                baseResponse.setData(result);
            } else {
                // Without varName, every collected variable is returned, and an instance with no
                // variables gives an empty map.
                baseResponse.setData(params);
            }
        }
        return baseResponse;
    }
}
