/*
 * Service for the deployment table; all of its CRUD behaviour comes from SuperServiceImpl,
 * parameterised with this DAO and entity.
 */
package com.pelbevia.tfw.workflow.apis.definition.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.definition.dao.ActReDeploymentDao;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReDeployment;
import com.pelbevia.tfw.workflow.apis.definition.service.ActReDeploymentService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 * 流程部署表 业务实现类
 */
@Service
public class ActReDeploymentServiceImpl extends SuperServiceImpl<ActReDeploymentDao, ActReDeployment> implements ActReDeploymentService {
    /**
     * Optional injection: if no ActReDeploymentDao bean exists, the field stays null instead of
     * failing startup.
     */
    @Autowired(required = false)
    private ActReDeploymentDao actReDeploymentDao;
}
