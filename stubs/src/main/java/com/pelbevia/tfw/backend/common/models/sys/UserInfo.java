package com.pelbevia.tfw.backend.common.models.sys;

import java.io.Serializable;

/**
 * 登录用户信息. Part of the sign-in stand-in: ContextUtils builds it from the settings.
 */
public class UserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String userId;

    private final String orgId;

    public UserInfo(String userId, String orgId) {
        this.userId = userId;
        this.orgId = orgId;
    }

    public String getUserId() {
        return userId;
    }

    public String getOrgId() {
        return orgId;
    }
}
