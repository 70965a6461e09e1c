package com.pelbevia.tfw.workflow.apis.identitylink.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.workflow.apis.identitylink.model.domain.ActRuIdentitylink;

/**
 * 用户权限 Dao 接口
 *
 */
public interface ActRuIdentitylinkDao extends SuperDao<ActRuIdentitylink> {

}
