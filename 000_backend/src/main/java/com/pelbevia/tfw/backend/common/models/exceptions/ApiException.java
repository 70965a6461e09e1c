/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.pelbevia.tfw.backend.common.models.exceptions;

/**
 * 接口异常
 */
public class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }
}
