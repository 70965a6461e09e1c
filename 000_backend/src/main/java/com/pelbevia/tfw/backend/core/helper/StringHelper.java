/*
 * Null-safe string checks that delegate to Commons Lang StringUtils.
 */
package com.pelbevia.tfw.backend.core.helper;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具
 */
public final class StringHelper {

    private StringHelper() {
    }

    /**
     * Empty means null or length 0, so a string of spaces such as "  " is not empty.
     */
    public static boolean isEmpty(CharSequence cs) {
        return StringUtils.isEmpty(cs);
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return StringUtils.isNotEmpty(cs);
    }

    /**
     * Blank also covers whitespace-only text, so "  " is blank while "a" is not.
     */
    public static boolean isBlank(CharSequence cs) {
        return StringUtils.isBlank(cs);
    }

    public static boolean isNotBlank(CharSequence cs) {
        return StringUtils.isNotBlank(cs);
    }
}
