/*
 * Spring service for group entities: every operation comes from SuperServiceImpl, typed with
 * ActIdGroupDao, and the class adds no methods of its own.
 */
package com.pelbevia.tfw.workflow.apis.user.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.user.dao.ActIdGroupDao;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdGroup;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdGroupService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActIdGroupServiceImpl extends SuperServiceImpl<ActIdGroupDao, ActIdGroup>
        implements ActIdGroupService {

    /**
     * Optional injection, so the context still starts when no such DAO bean exists; this field is
     * not read here.
     */
    @Autowired(required = false)
    private ActIdGroupDao actIdGroupDao;
}
