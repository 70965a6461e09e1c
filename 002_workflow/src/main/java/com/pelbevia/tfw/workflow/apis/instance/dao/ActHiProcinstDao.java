package com.pelbevia.tfw.workflow.apis.instance.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;

/**
 * @Description: 与流程实例有关的Mapper接口
 */
public interface ActHiProcinstDao extends SuperDao<ActHiProcinst> {
}
