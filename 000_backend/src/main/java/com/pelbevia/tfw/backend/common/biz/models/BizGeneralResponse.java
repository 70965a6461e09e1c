/*
 * Serializable result of a generic operation that holds one string result; Lombok supplies
 * getters, setters, a builder and both constructors.
 */
package com.pelbevia.tfw.backend.common.biz.models;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 通用操作结果
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BizGeneralResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private String result;
}
