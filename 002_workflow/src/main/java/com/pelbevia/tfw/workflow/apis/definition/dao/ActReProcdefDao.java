package com.pelbevia.tfw.workflow.apis.definition.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReProcdef;

/**
 *   Dao 接口
 */
public interface ActReProcdefDao extends SuperDao<ActReProcdef> {
	
}
