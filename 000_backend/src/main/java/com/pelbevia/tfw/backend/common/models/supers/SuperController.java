/*
 * Base controller whose getUserId reads the logged-in user's ID through ContextUtils.
 */
package com.pelbevia.tfw.backend.common.models.supers;

import com.pelbevia.tfw.backend.common.context.ContextUtils;

/**
 * Controller 基类
 */
public abstract class SuperController {

    /**
     * 当前登录用户ID
     */
    protected String getUserId() {
        return ContextUtils.getLoginUser().getUserId();
    }
}
