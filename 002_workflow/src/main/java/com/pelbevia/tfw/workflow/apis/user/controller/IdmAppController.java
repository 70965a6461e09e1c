/*
 * Answers the user and group pickers of the Flowable UI editor under /app/rest by reading the
 * workflow identity user and group tables through their services. Each endpoint takes an optional
 * filter and turns it into a substring match on one name column. It converts every matching row
 * into the Flowable UI representation type and returns the results wrapped in
 * ResultListDataRepresentation.
 */
package com.pelbevia.tfw.workflow.apis.user.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.pelbevia.tfw.backend.common.models.supers.SuperController;
import com.pelbevia.tfw.backend.core.helper.StringHelper;
import com.pelbevia.tfw.backend.core.helper.bean.BeanHelper;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdGroup;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;
import com.pelbevia.tfw.workflow.apis.user.model.dto.IdmUser;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdGroupService;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.flowable.idm.api.User;
import org.flowable.ui.common.model.GroupRepresentation;
import org.flowable.ui.common.model.RemoteGroup;
import org.flowable.ui.common.model.ResultListDataRepresentation;
import org.flowable.ui.common.model.UserRepresentation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "Idm app", tags = "WF-IDM-覆盖")
@RequestMapping("/app")
public class IdmAppController extends SuperController {
    private static final Logger log = LoggerFactory.getLogger(IdmAppController.class);
    @Autowired
    private ActIdUserService actIdUserService;
    @Autowired
    private ActIdGroupService actIdGroupService;

    /**
     * 获取可选用户
     * 
     * @param filter
     * @return
     */
    @ApiOperation(value = "获取可选用户", notes = "List editor user all")
    @GetMapping(value = "/rest/editor-users")
    public ResultListDataRepresentation getUsers(@RequestParam(value = "filter", required = false) String filter) {
        QueryWrapper<ActIdUser> queryWrapper = new QueryWrapper<ActIdUser>();
        // A null, empty or whitespace-only filter adds no condition, so every user is returned.
        // Otherwise, the MyBatis-Plus like condition matches the filter anywhere in FIRST_; for
        // example, "an" matches "Dana".
        if (StringHelper.isNotBlank(filter)) {
            queryWrapper.like("FIRST_", filter);
        }

        // 根据条件查询数据
        List<ActIdUser> matchingUsers = actIdUserService.list(queryWrapper);
        List<UserRepresentation> userRepresentations = new ArrayList<UserRepresentation>(matchingUsers.size());
        for (ActIdUser actIdUser : matchingUsers) {
            // After the generic property copy, first name and display name are both set from
            // getFirst(), so the editor shows only the FIRST_ value for each user.
            User user = BeanHelper.beanToBean(actIdUser, IdmUser.class);
            user.setFirstName(actIdUser.getFirst());
            user.setDisplayName(actIdUser.getFirst());
            userRepresentations.add(new UserRepresentation(user));
        }
        return new ResultListDataRepresentation(userRepresentations);
    }

    /**
     * 获取可选用户组
     *
     * @return
     */
    @ApiOperation(value = "获取可选用户组", notes = "List editor group all")
    @GetMapping(value = "/rest/editor-groups")
    public ResultListDataRepresentation getGroups(@RequestParam(required = false, value = "filter") String filter) {

        List<GroupRepresentation> result = new ArrayList<GroupRepresentation>();

        QueryWrapper<ActIdGroup> queryWrapper = new QueryWrapper<ActIdGroup>();
        // Group search works the same way as user search but matches inside NAME_, and a blank
        // filter likewise returns every group.
        if (StringHelper.isNotBlank(filter)) {
            queryWrapper.like("NAME_", filter);
        }

        // 根据条件查询数据
        List<ActIdGroup> groups = actIdGroupService.list(queryWrapper);
        for (ActIdGroup actIdGroup : groups) {
            // Groups get no explicit field overrides, so what the representation shows depends
            // entirely on BeanHelper's property copy into RemoteGroup.
            RemoteGroup group = BeanHelper.beanToBean(actIdGroup, RemoteGroup.class);
            result.add(new GroupRepresentation(group));
        }
        return new ResultListDataRepresentation(result);
    }
}
