package com.pelbevia.tfw.workflow.apis.definition.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReDeployment;

/**
 * 流程部署表   Dao 接口
 */
public interface ActReDeploymentDao extends SuperDao<ActReDeployment> {
	
}
