/*
 * Exposes read-only endpoints under /wf/group for workflow group records: fetch one by id, a paged
 * list, and an unpaged list. Both list endpoints turn the same request parameters into a query
 * through createQuery. They then wrap the rows and a total into BaseResponseList inside
 * BaseResponse. None of the endpoints writes data.
 */
package com.pelbevia.tfw.workflow.apis.user.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.common.models.supers.SuperController;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdGroup;
import com.pelbevia.tfw.workflow.apis.user.model.dto.ActIdGroupParam;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdGroupService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 组视图 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/wf/group")
@Api(value = "ActIdGroup", tags = "WF组VIEW")
public class ActIdGroupController extends SuperController {
    private static final Logger log = LoggerFactory.getLogger(ActIdGroupController.class);

    @Autowired
    private ActIdGroupService actIdGroupService;

    /**
     * 获取信息
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "获取 wf group view ", notes = "Get ActIdGroup By Id")
    @GetMapping("/get")
    public BaseResponse<ActIdGroup> getById(String id) {
        BaseResponse<ActIdGroup> baseResponse = new BaseResponse<>();
        // An empty or null id skips the lookup, so the caller gets a response whose data is unset
        // rather than an error.
        if (StringHelper.isNotEmpty(id)) {
            // 根据ID读取一个实体
            ActIdGroup data = actIdGroupService.getById(id);
            baseResponse.setData(data);
        }
        return baseResponse;
    }

    /**
     * 分页列表
     *
     * @param param
     * @return
     */
    @ApiOperation(value = "获取 wf group view 分页列表", notes = "List ActIdGroup with page")
    @GetMapping("/list")
    public BaseResponse<BaseResponseList<ActIdGroup>> listEntity(ActIdGroupParam param) {
        BaseResponse<BaseResponseList<ActIdGroup>> baseResponse = new BaseResponse<>();
        // Page and limit arrive as strings: an empty value falls back to the BizConstants default,
        // and anything else is parsed. A non-numeric value such as "abc" therefore makes
        // Long.valueOf throw NumberFormatException. For page "3" and an empty limit, the query
        // asks for page 3 at the default size.
        Long page = StringHelper.isEmpty(param.getPage()) ? BizConstants.PAGE : Long.valueOf(param.getPage());
        Long limit = StringHelper.isEmpty(param.getLimit()) ? BizConstants.LIMIT : Long.valueOf(param.getLimit());
        Page<ActIdGroup> resultPage = new Page<>(page, limit);
        QueryWrapper<ActIdGroup> queryWrapper = createQuery(param);
        // 根据条件分页查询数据
        Page<ActIdGroup> resultList = actIdGroupService.page(resultPage, queryWrapper);

        BaseResponseList<ActIdGroup> baseResponseList = new BaseResponseList<ActIdGroup>();
        baseResponseList.setData(resultList.getRecords());
        // The total comes from the paged query and counts every matching row, not just the records
        // on this page.
        baseResponseList.setTotal(resultList.getTotal());

        baseResponse.setData(baseResponseList);
        return baseResponse;
    }

    /**
     * 列表
     *
     * @param param
     * @return
     */
    @ApiOperation(value = "获取 wf group view 列表", notes = "List ActIdGroup all")
    @GetMapping("/datas")
    public BaseResponse<BaseResponseList<ActIdGroup>> listAllEntity(ActIdGroupParam param) {
        BaseResponse<BaseResponseList<ActIdGroup>> baseResponse = new BaseResponse<>();
        QueryWrapper<ActIdGroup> queryWrapper = createQuery(param);
        // 根据条件查询数据
        List<ActIdGroup> resultList = actIdGroupService.list(queryWrapper);
        BaseResponseList<ActIdGroup> baseResponseList = new BaseResponseList<ActIdGroup>();
        baseResponseList.setData(resultList);
        // With no paging, the total is simply the number of rows returned.
        baseResponseList.setTotal(resultList.size());

        baseResponse.setData(baseResponseList);
        return baseResponse;
    }

    /**
     * Each non-empty parameter adds an exact-match condition on its column, and the conditions are
     * combined with AND. Empty parameters are skipped, so a parameter object with nothing set
     * matches all groups.
     */
    private QueryWrapper<ActIdGroup> createQuery(ActIdGroupParam queryParam) {
        QueryWrapper<ActIdGroup> queryWrapper = new QueryWrapper<ActIdGroup>();
        if (StringHelper.isNotEmpty(queryParam.getId())) {
            queryWrapper.eq("ID_", queryParam.getId());
        }
        if (StringHelper.isNotEmpty(queryParam.getRev())) {
            queryWrapper.eq("REV_", queryParam.getRev());
        }
        if (StringHelper.isNotEmpty(queryParam.getName())) {
            queryWrapper.eq("NAME_", queryParam.getName());
        }
        if (StringHelper.isNotEmpty(queryParam.getType())) {
            queryWrapper.eq("TYPE_", queryParam.getType());
        }

        // 排序（排序列只允许字母、数字和下划线，防止SQL注入）
        if (StringHelper.isNotEmpty(queryParam.getOrderBy()) && queryParam.getOrderBy().matches("[A-Za-z0-9_]+")) {
            // Only the exact lowercase string "asc" sorts ascending; "ASC", "desc", an empty value
            // or anything else sorts descending. For example, orderBy=NAME_ with orderType=ASC
            // yields a descending sort on NAME_. An orderBy containing other characters, such as
            // "NAME_ desc" with its space, is ignored without error, and the TYPE_ default applies
            // instead.
            if (StringHelper.isNotEmpty(queryParam.getOrderType()) && "asc".equals(queryParam.getOrderType())) {
                queryWrapper.orderByAsc(queryParam.getOrderBy());
            } else {
                queryWrapper.orderByDesc(queryParam.getOrderBy());
            }
        } else {
            // 默认根据 TYPE_ 倒序
            queryWrapper.orderByDesc("TYPE_");
        }
        return queryWrapper;
    }
}
