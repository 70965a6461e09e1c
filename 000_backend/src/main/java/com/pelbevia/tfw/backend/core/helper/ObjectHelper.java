/*
 * Null-and-emptiness checks that delegate to Spring's ObjectUtils.isEmpty; isNotEmpty is its exact
 * negation.
 */
package com.pelbevia.tfw.backend.core.helper;

import org.springframework.util.ObjectUtils;

/**
 * 对象工具：null、空字符串、空集合、空 Map、空数组均视为空
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static boolean isEmpty(Object obj) {
        // Any other object, such as a number, even 0, counts as not empty.
        return ObjectUtils.isEmpty(obj);
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
