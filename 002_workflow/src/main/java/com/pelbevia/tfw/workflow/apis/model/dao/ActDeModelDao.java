package com.pelbevia.tfw.workflow.apis.model.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.model.model.domain.ActDeModel;

/**
 * 
 * 模型数据 DAO
 *
 *
 */

public interface ActDeModelDao extends SuperDao<ActDeModel> {
}
