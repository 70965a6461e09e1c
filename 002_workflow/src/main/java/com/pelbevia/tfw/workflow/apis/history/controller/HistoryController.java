/*
 * Serves a paged list of finished process instances from the history table. processInsList builds
 * a MyBatis-Plus query from optional filters and pages it through ActHiProcinstService. It then
 * turns each row into a ProcessHisInsListResponse, and through TfwCommonService it replaces the
 * start user ID with a name and adds the definition name.
 */
package com.pelbevia.tfw.workflow.apis.history.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.history.model.dto.ProcessHisInsListRequest;
import com.pelbevia.tfw.workflow.apis.history.model.dto.ProcessHisInsListResponse;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;
import com.pelbevia.tfw.workflow.apis.instance.service.ActHiProcinstService;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;
import com.pelbevia.tfw.workflow.service.TfwCommonService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程历史管理 控制器
 */
@RestController
@Api(value = "ProcessHistory Controller",tags = "WF流程历史管理")
@RequestMapping("/wf/history")
public class HistoryController {

    private static final Logger log = LoggerFactory.getLogger(HistoryController.class);

    @Autowired
    private ActHiProcinstService actHiProcinstService;

    @Autowired
    private ActIdUserService actIdUserService;

    @Autowired
    private TfwCommonService tfwCommonService;

    @GetMapping("/process-instance/list")
    @ApiOperation(value = "结束的流程列表",notes = "List Process Instance Finished")
    public BaseResponse<BaseResponseList<ProcessHisInsListResponse>> processInsList(ProcessHisInsListRequest processHisInsListRequest){

        BaseResponse<BaseResponseList<ProcessHisInsListResponse>> baseResponse = new BaseResponse();

        // A blank page or limit falls back to the BizConstants defaults; a non-numeric value makes
        // Long.valueOf throw NumberFormatException, so the request fails.
        Long page  = StringHelper.isEmpty(processHisInsListRequest.getPage()) ? BizConstants.PAGE : Long.valueOf(processHisInsListRequest.getPage());
        Long limit = StringHelper.isEmpty(processHisInsListRequest.getLimit()) ? BizConstants.LIMIT : Long.valueOf(processHisInsListRequest.getLimit());

        QueryWrapper<ActHiProcinst> queryWrapper = new QueryWrapper();
        // Only instances that have an end time are listed, which is what makes this a
        // finished-process list; running instances have END_TIME_ null.
        queryWrapper.isNotNull("END_TIME_");

        if(StringHelper.isNotBlank(processHisInsListRequest.getInstanceId())){
            queryWrapper.eq("PROC_INST_ID_",processHisInsListRequest.getInstanceId());
        }
        if(StringHelper.isNotBlank(processHisInsListRequest.getProcessDefinitionName())){
            // A definition name is first resolved to matching definition IDs, and the query then
            // keeps rows whose definition ID is among them.
            queryWrapper.in("PROC_DEF_ID_",tfwCommonService.queryDefId(processHisInsListRequest.getProcessDefinitionName()));
        }

        if(StringHelper.isNotBlank(processHisInsListRequest.getStartUser())){
            // In the same way, the start user text is resolved to user IDs before filtering.
            queryWrapper.in("START_USER_ID_",tfwCommonService.queryUserIds(processHisInsListRequest.getStartUser()));
        }

        // Newest-started first, so page 1 holds the most recent finished instances.
        queryWrapper.orderByDesc("START_TIME_");

        // Page numbers go into MyBatis-Plus directly; for example, page 2 with limit 10 returns
        // matches 11 to 20 in this order.
        Page<ActHiProcinst> resultPage = new Page(page,limit);
        Page<ActHiProcinst> resultList = actHiProcinstService.page(resultPage,queryWrapper);

        List<ProcessHisInsListResponse> result = new ArrayList<>(resultList.getRecords().size());

        for(ActHiProcinst actHiProcinst : resultList.getRecords()){
            ProcessHisInsListResponse processHisInsListResponse = new ProcessHisInsListResponse(actHiProcinst);
            // The converted row holds the start user ID, which is overwritten here with the
            // display name. The constructor leaves the definition name unset, so it is looked up
            // for each row, and every record costs two extra lookups.
            processHisInsListResponse.setStartUser(tfwCommonService.queryUserName(processHisInsListResponse.getStartUser()));
            processHisInsListResponse.setProcessDefinitionName(tfwCommonService.queryDefName(processHisInsListResponse.getProcessDefinitionId()));
            result.add(processHisInsListResponse);
        }

        BaseResponseList<ProcessHisInsListResponse> responseListBaseResponse = new BaseResponseList<>();
        responseListBaseResponse.setData(result);
        // The total is the full match count from the paged query: with limit 10 and 35 matches it
        // reports 35.
        responseListBaseResponse.setTotal(resultList.getTotal());

        baseResponse.setData(responseListBaseResponse);

        return baseResponse;

    }

}
