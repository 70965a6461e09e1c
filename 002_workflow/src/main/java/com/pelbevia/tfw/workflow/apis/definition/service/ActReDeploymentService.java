package com.pelbevia.tfw.workflow.apis.definition.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReDeployment;

/** 
 * 流程部署表 业务接口
 */
public interface ActReDeploymentService extends SuperService<ActReDeployment> {

}
