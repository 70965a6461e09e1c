/*
 * Spring service for user entities: every operation comes from SuperServiceImpl, typed with
 * ActIdUserDao, and the class adds no methods of its own.
 */
package com.pelbevia.tfw.workflow.apis.user.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.user.dao.ActIdUserDao;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;
import com.pelbevia.tfw.workflow.apis.user.service.ActIdUserService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ActIdUserServiceImpl extends SuperServiceImpl<ActIdUserDao, ActIdUser>
        implements ActIdUserService {

    /**
     * Optional injection, so startup does not fail without this DAO bean; this field is not read
     * here.
     */
    @Autowired(required = false)
    private ActIdUserDao actIdUserDao;
}
