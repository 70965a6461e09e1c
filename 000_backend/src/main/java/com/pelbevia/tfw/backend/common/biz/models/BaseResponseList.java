/*
 * Serializable list wrapper holding the items in data and a separate long total, which defaults to
 * zero when never set.
 */
package com.pelbevia.tfw.backend.common.biz.models;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 列表返回对象
 */
@Data
public class BaseResponseList<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<T> data;

    private long total;
}
