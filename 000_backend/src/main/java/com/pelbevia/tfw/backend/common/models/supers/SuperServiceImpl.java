package com.pelbevia.tfw.backend.common.models.supers;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;

/**
 * Service 基础实现
 */
public class SuperServiceImpl<M extends SuperDao<T>, T> extends ServiceImpl<M, T> implements SuperService<T> {
}
