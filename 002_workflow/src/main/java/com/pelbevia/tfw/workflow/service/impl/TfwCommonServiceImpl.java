/*
 * Looks up Flowable process definitions and identity users by name or by id, converting between
 * display names and ids. The list lookups run a MyBatis-Plus LIKE query and keep only the ids.
 * When nothing matches, they return a one-element list holding "none", so callers always receive a
 * non-empty list. The single lookups fetch one row by ID_ and return its name, or an empty string
 * when no row is found.
 */
package com.pelbevia.tfw.workflow.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.pelbevia.tfw.backend.core.helper.ObjectHelper;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReProcdef;
import com.pelbevia.tfw.workflow.apis.definition.service.ActReProcdefService;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;
import com.pelbevia.tfw.workflow.service.TfwCommonService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 针对工作流通用接口的一些查询接口.
 */
@Service
public class TfwCommonServiceImpl implements TfwCommonService {

    @Autowired
    private ActIdUserService actIdUserService;
    @Autowired
    private ActReProcdefService actReProcdefService;

    @Override
    public List<String> queryDefId(String defName) {
        // like wraps defName in wildcards on both sides, so "leave" matches any definition whose
        // NAME_ contains it, and ids from every deployed version of a matching definition are
        // returned.
        List<String> ids = actReProcdefService.list(new QueryWrapper<ActReProcdef>().like("NAME_", defName)).stream().map(ActReProcdef::getId).collect(Collectors.toList());
        if (ids.isEmpty()) {
            // An anonymous ArrayList subclass seeded with the marker; it declares its own
            // serialVersionUID because the subclass inherits Serializable.
            return new ArrayList<String>() {
                private static final long serialVersionUID = -6196360132226955320L;
                {
                    add("none");
                }
            };
        }
        return ids;
    }

    @Override
    public String queryDefName(String defId) {
        ActReProcdef procdef = actReProcdefService.getOne(new QueryWrapper<ActReProcdef>().eq("ID_", defId));
        if (ObjectHelper.isNotEmpty(procdef)) {
            return procdef.getName();
        }
        return "";
    }

    @Override
    public List<String> queryUserIds(String userName) {
        // The search text may appear anywhere in the user's FIRST_ column; as with definitions, an
        // empty result becomes the single "none" marker.
        List<String> ids = actIdUserService.list(new QueryWrapper<ActIdUser>().like("FIRST_", userName)).stream().map(ActIdUser::getId_).collect(Collectors.toList());
        if (ids.isEmpty()) {
            return new ArrayList<String>() {
                private static final long serialVersionUID = -6196360132226955320L;

                {
                    add("none");
                }
            };
        }
        return ids;
    }

    @Override
    public String queryUserName(String userId) {
        ActIdUser starter = actIdUserService.getOne(new QueryWrapper<ActIdUser>().eq("ID_", userId));
        if (ObjectHelper.isNotEmpty(starter)) {
            return starter.getFirst();
        }
        return "";
    }
}
