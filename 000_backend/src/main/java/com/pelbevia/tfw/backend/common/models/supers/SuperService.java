package com.pelbevia.tfw.backend.common.models.supers;

import com.baomidou.mybatisplus.extension.service.IService;

/**
 * Service 基础接口
 */
public interface SuperService<T> extends IService<T> {
}
