package com.pelbevia.tfw.workflow.apis.user.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdGroup;

/**
 * <p>
 * 任务环节 / 岗位表  Dao 接口
 * </p>
 *
 */
public interface ActIdGroupDao extends SuperDao<ActIdGroup> {

}
