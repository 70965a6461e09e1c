package com.pelbevia.tfw.workflow.apis.model.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.model.model.domain.ActDeModel;

/**
 * 
 * 模型服务接口
 * 
 *
 */

public interface ActDeModelService extends SuperService<ActDeModel> {
}
