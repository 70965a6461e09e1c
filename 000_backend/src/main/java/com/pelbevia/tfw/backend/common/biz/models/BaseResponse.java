/*
 * Generic serializable wrapper that carries a single payload of any type under data.
 */
package com.pelbevia.tfw.backend.common.biz.models;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口返回对象
 */
@Data
public class BaseResponse<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private T data;
}
