package com.pelbevia.tfw.workflow.apis.identitylink.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.identitylink.model.domain.ActRuIdentitylink;

/**
 * 用户权限 Service 接口
 *
 */
public interface ActRuIdentitylinkService extends SuperService<ActRuIdentitylink> {

}
