/*
 * Registers a Spring service for ActHiProcinst records, inheriting its operations from
 * SuperServiceImpl with ActHiProcinstDao as the data access type.
 */
package com.pelbevia.tfw.workflow.apis.instance.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.instance.dao.ActHiProcinstDao;
import com.pelbevia.tfw.workflow.apis.instance.model.domain.ActHiProcinst;
import com.pelbevia.tfw.workflow.apis.instance.service.ActHiProcinstService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description:  业务实现层
 */
@Service
public class ActHiProcinstServiceImpl extends SuperServiceImpl<ActHiProcinstDao,ActHiProcinst> implements ActHiProcinstService {
    /**
     * With required=false the context starts even without a matching DAO bean, leaving this field
     * null.
     */
    @Autowired(required=false)
    private ActHiProcinstDao actHiProcinstDao;
}
