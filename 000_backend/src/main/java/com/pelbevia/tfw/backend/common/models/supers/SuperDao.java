package com.pelbevia.tfw.backend.common.models.supers;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * Dao 基础接口
 */
public interface SuperDao<T> extends BaseMapper<T> {
}
