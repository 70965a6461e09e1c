package com.pelbevia.tfw.backend.common.context;

import com.pelbevia.tfw.backend.common.models.sys.UserInfo;

import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the sign-in service, which this code does not hold: the signed-in user is the one
 * named in the settings tfw.login.user-id and tfw.login.org-id.
 */
@Component
public class ContextUtils implements EnvironmentAware {

    private static Environment environment;

    @Override
    public void setEnvironment(Environment env) {
        environment = env;
    }

    public static UserInfo getLoginUser() {
        return new UserInfo(environment.getProperty("tfw.login.user-id"), environment.getProperty("tfw.login.org-id"));
    }
}
