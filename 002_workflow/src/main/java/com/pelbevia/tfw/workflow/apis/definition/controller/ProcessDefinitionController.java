/*
 * Serves the REST endpoints under /wf/process-definition, which list, suspend, activate, delete,
 * diagram and start workflow process definitions. Reads go through MyBatis-Plus services over the
 * ACT_RE_PROCDEF and ACT_RE_DEPLOYMENT tables. Deletion and diagram retrieval use the Flowable
 * RepositoryService. State changes are delegated to ProcessDefService, and instance starts to
 * TfwProcessInsService. The suspend, activate and delete endpoints return a message in a
 * BizGeneralResponse and leave the data empty when the definition id is blank.
 */
package com.pelbevia.tfw.workflow.apis.definition.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.common.biz.models.BizGeneralResponse;
import com.pelbevia.tfw.backend.common.context.ContextUtils;
import com.pelbevia.tfw.backend.common.models.exceptions.ApiException;
import com.pelbevia.tfw.backend.common.models.supers.SuperController;
import com.pelbevia.tfw.backend.common.models.sys.UserInfo;
import com.pelbevia.tfw.backend.core.helper.IdHelper;
import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.backend.core.helper.bean.BeanHelper;
import com.pelbevia.tfw.workflow.apis.definition.ProcessDefEnumCode;
import com.pelbevia.tfw.workflow.apis.definition.ProcessDefinitionConstants;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReDeployment;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReProcdef;
import com.pelbevia.tfw.workflow.apis.definition.model.dto.ProcessDefListRequest;
import com.pelbevia.tfw.workflow.apis.definition.model.dto.ProcessDefListResponse;
import com.pelbevia.tfw.workflow.apis.definition.model.dto.ProcessDefOpRequest;
import com.pelbevia.tfw.workflow.apis.definition.model.dto.ProcessDefStartParam;
import com.pelbevia.tfw.workflow.apis.definition.service.ActReDeploymentService;
import com.pelbevia.tfw.workflow.apis.definition.service.ActReProcdefService;
import com.pelbevia.tfw.workflow.apis.definition.service.ProcessDefService;
import com.pelbevia.tfw.workflow.service.TfwProcessInsService;
import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartParams;
import com.pelbevia.tfw.workflow.service.dto.ProcessInsStartResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.io.IOUtils;
import org.flowable.common.engine.impl.util.IoUtil;
import org.flowable.engine.RepositoryService;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 流程定义 Controller
 */
@RestController
@Api(value = "Process Definition Controller", tags = "WF流程定义管理")
@RequestMapping(value = "/wf/process-definition")
public class ProcessDefinitionController extends SuperController{

    private static final Logger log = LoggerFactory.getLogger(ProcessDefinitionController.class);

    @Autowired
    private ActReProcdefService actReProcdefService;

    @Autowired
    private ActReDeploymentService actReDeploymentService;

    @Autowired
    private ProcessDefService processDefService;

    @Autowired
    private RepositoryService repositoryService;

    @Autowired
    private TfwProcessInsService tfwProcessInsService;

    /**
     * Pages the definitions, applies the optional filters with AND, and enriches each row with its
     * deployment's time and category.
     */
    @ApiOperation(value = "流程定义列表", notes = "List Process Definition")
    @GetMapping(value = "/list")
    public BaseResponse<BaseResponseList<ProcessDefListResponse>> listAllEntity(ProcessDefListRequest param) {

        BaseResponse<BaseResponseList<ProcessDefListResponse>> baseResponse = new BaseResponse<>();

        // Empty paging parameters fall back to the BizConstants defaults. For example, page "2"
        // with an empty limit queries page 2 with BizConstants.LIMIT rows. A non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        Long page = StringHelper.isEmpty(param.getPage()) ? BizConstants.PAGE : Long.valueOf(param.getPage());
        Long limit = StringHelper.isEmpty(param.getLimit()) ? BizConstants.LIMIT : Long.valueOf(param.getLimit());

        // 1.构造分页对象
        Page<ActReProcdef> resultPage = new Page<>(page, limit);

        // 2.封装查询条件
        QueryWrapper<ActReProcdef> queryWrapper = new QueryWrapper<>();
        // MyBatis-Plus like wraps the value in wildcards on both sides, so the name and key
        // filters are substring matches.
        if (StringHelper.isNotEmpty(param.getName())) {
            queryWrapper.like("NAME_", param.getName());
        }
        if (StringHelper.isNotEmpty(param.getKey())) {
            queryWrapper.like("KEY_", param.getKey());
        }
        // The {0} placeholder in apply is bound as a query parameter, not pasted into the SQL
        // text.
        if (StringHelper.isNotEmpty(param.getCategory())) {
            // The category shown in the list is the deployment's, so the filter matches that one.
            queryWrapper.apply("DEPLOYMENT_ID_ in (select ID_ from ACT_RE_DEPLOYMENT where CATEGORY_ = {0})", param.getCategory());
        }

        // 3.执行查询
        IPage<ActReProcdef> queryList = actReProcdefService.page(resultPage, queryWrapper);

        // 4.构造返回
        List<ProcessDefListResponse> resultList = new ArrayList<>();
        // This issues one deployment lookup per returned definition, so the cost grows with the
        // page size.
        for (ActReProcdef actReProcdef : queryList.getRecords()) {
            // Properties with matching names are copied first. The id is then set explicitly
            // because the response calls it processDefinitionId.
            ProcessDefListResponse processDefListResponse = BeanHelper.beanToBean(actReProcdef, ProcessDefListResponse.class);
            processDefListResponse.setProcessDefinitionId(actReProcdef.getId());
            // Definitions without a deployment id keep a null deploy time and category.
            if (StringHelper.isNotEmpty(actReProcdef.getDeploymentId())) {
                ActReDeployment actReDeployment = actReDeploymentService.getById(actReProcdef.getDeploymentId());
                processDefListResponse.setDeployTime(actReDeployment.getDeployTime());
                processDefListResponse.setCategory(actReDeployment.getCategory());
            }
            //流程定义状态：1 激活，其他为挂起
            processDefListResponse.setSuspended(actReProcdef.getSuspensionState().longValue() != 1L);
            resultList.add(processDefListResponse);
        }

        BaseResponseList<ProcessDefListResponse> responseList = new BaseResponseList<>();
        responseList.setData(resultList);
        // The total is the count of all matching rows across pages, not the size of this page.
        responseList.setTotal(queryList.getTotal());
        baseResponse.setData(responseList);
        return baseResponse;
    }

    @ApiOperation(value = "流程定义-挂起", notes = "Suspend process def by id")
    @PutMapping(value = "/suspend")
    public BaseResponse<BizGeneralResponse> suspendProcDef(@RequestBody @Valid ProcessDefOpRequest suspendReq) {

        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();

        if (StringHelper.isNotEmpty(suspendReq.getProcessDefinitionId())) {
            String result = processDefService.suspendOrActiveProcessDefById(suspendReq.getProcessDefinitionId(),
                    ProcessDefinitionConstants.PROCESS_DEF_STATE_SUSPEND);
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(result).build();
            baseResponse.setData(bizGeneralResponse);
        }

        return baseResponse;
    }

    @ApiOperation(value = "流程定义-激活", notes = "active process def by id")
    @PutMapping(value = "/active")
    public BaseResponse<BizGeneralResponse> activeProcDef(@RequestBody @Valid ProcessDefOpRequest activeReq) {

        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();

        if (StringHelper.isNotEmpty(activeReq.getProcessDefinitionId())) {
            String result = processDefService.suspendOrActiveProcessDefById(activeReq.getProcessDefinitionId(),
                    ProcessDefinitionConstants.PROCESS_DEF_STATE_ACTIVE);
            BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(result).build();
            baseResponse.setData(bizGeneralResponse);
        }

        return baseResponse;
    }

    @ApiOperation(value = "流程定义-删除", notes = "delete process def by id")
    @PutMapping(value = "/delete")
    public BaseResponse<BizGeneralResponse> deleteProcDef(@RequestBody @Valid ProcessDefOpRequest deleteReq) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();

        if (StringHelper.isNotEmpty(deleteReq.getProcessDefinitionId())) {
            ActReProcdef actReProcdef = actReProcdefService.getById(deleteReq.getProcessDefinitionId());
            if (ObjectHelper.isNotEmpty(actReProcdef) &&
                    StringHelper.isNotEmpty(actReProcdef.getDeploymentId())) {
                //级联删除：true 表示级联删除本部署关联的所有数据，如流程实例、历史数据
                repositoryService.deleteDeployment(actReProcdef.getDeploymentId(),true);
                BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(
                        ProcessDefinitionConstants.PROCESS_DEF_DELETE).build();
                baseResponse.setData(bizGeneralResponse);
            } else {
                BizGeneralResponse bizGeneralResponse = BizGeneralResponse.builder().result(
                        ProcessDefinitionConstants.PROCESS_NOT_FOUND).build();
                baseResponse.setData(bizGeneralResponse);
            }
        }

        return baseResponse;
    }

    @ApiOperation(value = "流程定义-流程图查看", notes = "get process def img by id")
    @GetMapping(value = "/img")
    public void processImg(@Valid ProcessDefOpRequest procReq, HttpServletResponse response) {
        ActReProcdef actReProcdef = null;

        if (StringHelper.isNotEmpty(procReq.getProcessDefinitionId())) {
            actReProcdef = actReProcdefService.getById(procReq.getProcessDefinitionId());
        } else if (StringHelper.isNotEmpty(procReq.getProcessProcKey())) {
            List<ActReProcdef> actReProcdefList = actReProcdefService.list(
                    new QueryWrapper<ActReProcdef>().eq("KEY_", procReq.getProcessProcKey())
                            .orderByDesc("VERSION_"));
            if (!actReProcdefList.isEmpty()) {
                actReProcdef = actReProcdefList.get(0);
            }
        }

        if (ObjectHelper.isNotEmpty(actReProcdef)) {
            try {
                InputStream inputStream = repositoryService.getResourceAsStream(
                        actReProcdef.getDeploymentId(), actReProcdef.getDgrmResourceName());
                // The whole diagram resource is read into memory before anything is written.
                byte[] b = IoUtil.readInputStream(inputStream, "image inputStream name");
                // The content type is set before the body is written, because headers cannot
                // change once the output has been committed.
                response.setHeader("Content-Type", "image/png");
                IOUtils.write(b, response.getOutputStream());
            } catch (Exception e) {
                // Any failure while reading or writing is logged and turned into a bare 500 with
                // no body.
                log.error("Get Process Definition Img error: " + e);
                response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            }

        }
    }

    @ApiOperation(value = "流程定义-启动流程实例", notes = "start process instance")
    @GetMapping(value = "/start")
    public BaseResponse<BizGeneralResponse> startProcessIns(@Valid ProcessDefStartParam processDefStartParam) {
        BaseResponse<BizGeneralResponse> baseResponse = new BaseResponse<>();

        if (StringHelper.isBlank(processDefStartParam.getUserId())) {
            // Falls back to the id from the inherited getUserId() when the request names no
            // starting user.
            processDefStartParam.setUserId(getUserId());
        }
        if (StringHelper.isBlank(processDefStartParam.getOrgId())) {
            UserInfo curUser = ContextUtils.getLoginUser();
            // Falls back to the organisation of the logged-in user from ContextUtils.
            processDefStartParam.setOrgId(curUser.getOrgId());
        }
        if (StringHelper.isBlank(processDefStartParam.getBizKey())) {
            // Generates a business key when none is supplied, so each start has one.
            processDefStartParam.setBizKey(IdHelper.getId32bitTime());
        }

        try {
            // The request is copied property by property into the service's parameter type.
            ProcessInsStartParams processInsStartParams = BeanHelper.beanToBean(processDefStartParam, ProcessInsStartParams.class);
            ProcessInsStartResult processInsStartResult = tfwProcessInsService.startProcessInsByKey(processInsStartParams);
            baseResponse.setData(BizGeneralResponse.builder().result(processInsStartResult.getCode()).build());
        } catch (Exception e) {
            // The original exception is only logged. The client receives the START_FAILED code
            // through ApiException.
            log.error("流程定义-启动流程实例 ERROR: " + e);
            throw new ApiException(ProcessDefEnumCode.START_FAILED.transform());
        }

        return baseResponse;
    }
}
