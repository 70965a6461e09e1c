package com.pelbevia.tfw.workflow.apis.instance.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;

/**
 * @Description: 服务接口
 */
public interface ActHiProcinstService extends SuperService<ActHiProcinst> {
}
