/*
 * Spring service for the identity-link entity, typed by ActRuIdentitylinkDao; every operation
 * comes from SuperServiceImpl, since no methods are added here.
 */
package com.pelbevia.tfw.workflow.apis.identitylink.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.identitylink.dao.ActRuIdentitylinkDao;
import com.pelbevia.tfw.workflow.apis.identitylink.model.domain.ActRuIdentitylink;
import com.pelbevia.tfw.workflow.apis.identitylink.service.ActRuIdentitylinkService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户权限 Service 接口实现
 *
 */
@Service
public class ActRuIdentitylinkServiceImpl extends SuperServiceImpl<ActRuIdentitylinkDao, ActRuIdentitylink> implements ActRuIdentitylinkService {

    /**
     * With required set to false, the context starts even without a matching Dao bean, and this
     * field is then left null.
     */
    @Autowired(required = false)
    private ActRuIdentitylinkDao actRuIdentitylinkDao;

}
