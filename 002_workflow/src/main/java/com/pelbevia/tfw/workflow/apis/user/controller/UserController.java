/*
 * Serves a paged, filterable list of workflow identity users under /wf/user. listAllEntity parses
 * the paging values, builds the query with createQuery, and returns the current page's rows with
 * the total match count inside BaseResponse. The password column is never selected by the query.
 * Unlike the group controller, this class does not extend SuperController.
 */
package com.pelbevia.tfw.workflow.apis.user.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.pelbevia.tfw.backend.common.biz.constants.BizConstants;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponse;
import com.pelbevia.tfw.backend.common.biz.models.BaseResponseList;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;
import com.pelbevia.tfw.workflow.apis.user.model.dto.ActIdUserParam;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "ActIdUser", tags = "Wf用户视图")
@RequestMapping("/wf/user")
public class UserController{
    private static final Logger log = LoggerFactory.getLogger(UserController.class);
    @Autowired
    private ActIdUserService actIdUserService;

    /**
     * 分页列表
     * 
     * @param param
     * @return
     */
    @ApiOperation(value = "获取 WF USER VIEW 分页列表", notes = "List ActIdUser with page")
    @GetMapping("/list")
    public BaseResponse<BaseResponseList<ActIdUser>> listAllEntity(ActIdUserParam param) {
        BaseResponse<BaseResponseList<ActIdUser>> baseResponse = new BaseResponse<>();
        // An empty page or limit falls back to the BizConstants defaults. A non-numeric value
        // makes Long.valueOf throw NumberFormatException instead of reaching the query.
        Long page = StringHelper.isEmpty(param.getPage()) ? BizConstants.PAGE : Long.valueOf(param.getPage());
        Long limit = StringHelper.isEmpty(param.getLimit()) ? BizConstants.LIMIT : Long.valueOf(param.getLimit());
        Page<ActIdUser> resultPage = new Page<>(page, limit);
        QueryWrapper<ActIdUser> queryWrapper = createQuery(param);
        // 根据条件分页查询数据
        Page<ActIdUser> resultList = actIdUserService.page(resultPage, queryWrapper);
        BaseResponseList<ActIdUser> baseResponseList = new BaseResponseList<ActIdUser>();
        baseResponseList.setData(resultList.getRecords());
        // The total is the count of all matching users, so clients can work out the number of
        // pages; for example, a total of 45 at limit 10 gives 5 pages.
        baseResponseList.setTotal(resultList.getTotal());

        baseResponse.setData(baseResponseList);
        return baseResponse;
    }

    /**
     * The column selection uses a case-insensitive compare, so PWD_ is excluded whatever case the
     * mapped column name has. Each non-empty parameter then adds an exact-match condition ANDed
     * with the others, and empty parameters are skipped.
     */
    private QueryWrapper<ActIdUser> createQuery(ActIdUserParam queryParam) {
        QueryWrapper<ActIdUser> queryWrapper = new QueryWrapper<ActIdUser>();
        // 不查询密码列
        queryWrapper.select(ActIdUser.class, fieldInfo -> !"PWD_".equalsIgnoreCase(fieldInfo.getColumn()));
        if (StringHelper.isNotEmpty(queryParam.getId_())) {
            queryWrapper.eq("ID_", queryParam.getId_());
        }
        if (StringHelper.isNotEmpty(queryParam.getRev())) {
            queryWrapper.eq("REV_", queryParam.getRev());
        }
        if (StringHelper.isNotEmpty(queryParam.getFirst())) {
            queryWrapper.eq("FIRST_", queryParam.getFirst());
        }
        if (StringHelper.isNotEmpty(queryParam.getLast())) {
            queryWrapper.eq("LAST_", queryParam.getLast());
        }
        if (StringHelper.isNotEmpty(queryParam.getEmail())) {
            queryWrapper.eq("EMAIL_", queryParam.getEmail());
        }
        if (StringHelper.isNotEmpty(queryParam.getPictureId())) {
            queryWrapper.eq("PICTURE_ID_", queryParam.getPictureId());
        }

        // 排序（排序列只允许字母、数字和下划线，防止SQL注入）
        if (StringHelper.isNotEmpty(queryParam.getOrderBy()) && queryParam.getOrderBy().matches("[A-Za-z0-9_]+")) {
            // Only the exact lowercase "asc" sorts ascending; any other orderType, including
            // "ASC", sorts descending. An orderBy that fails the character check, such as "FIRST_
            // desc", is dropped silently, and the FIRST_ descending default applies.
            if (StringHelper.isNotEmpty(queryParam.getOrderType()) && "asc".equals(queryParam.getOrderType())) {
                queryWrapper.orderByAsc(queryParam.getOrderBy());
            } else {
                queryWrapper.orderByDesc(queryParam.getOrderBy());
            }
        } else {
            // 默认根据 FIRST_ 倒序
            queryWrapper.orderByDesc("FIRST_");
        }
        return queryWrapper;
    }
}
