package com.pelbevia.tfw.backend.common.biz.constants;

/**
 * 业务常量
 */
public interface BizConstants {

    /**
     * 默认页码
     */
    Long PAGE = 1L;

    /**
     * 默认每页条数
     */
    Long LIMIT = 10L;
}
