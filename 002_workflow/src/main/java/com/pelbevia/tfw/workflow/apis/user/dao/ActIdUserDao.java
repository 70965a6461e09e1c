package com.pelbevia.tfw.workflow.apis.user.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.user.model.domain.ActIdUser;

/**
 * <p>
 * 任务环节 / 用户表  Dao 接口
 * </p>
 *
 */
public interface ActIdUserDao  extends SuperDao<ActIdUser> {

}
