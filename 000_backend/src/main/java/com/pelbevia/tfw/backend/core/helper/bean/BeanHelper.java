/*
 * Converts one bean into a new instance of another class by copying its same-named properties.
 */
package com.pelbevia.tfw.backend.core.helper.bean;

import org.springframework.beans.BeanUtils;

/**
 * Bean 工具
 */
public final class BeanHelper {

    private BeanHelper() {
    }

    /**
     * 新建目标类型的对象，并按属性名复制源对象的属性
     */
    public static <T> T beanToBean(Object source, Class<T> targetClass) {
        // The target class needs a no-argument constructor; target properties with no matching
        // source property keep their defaults.
        T target = BeanUtils.instantiateClass(targetClass);
        BeanUtils.copyProperties(source, target);
        return target;
    }
}
