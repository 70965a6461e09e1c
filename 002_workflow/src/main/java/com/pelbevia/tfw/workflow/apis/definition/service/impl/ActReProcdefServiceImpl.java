/*
 * Service for the ActReProcdef table; all of its behaviour comes from SuperServiceImpl,
 * parameterised with its DAO and entity.
 */
package com.pelbevia.tfw.workflow.apis.definition.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.definition.dao.ActReProcdefDao;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReProcdef;
import com.pelbevia.tfw.workflow.apis.definition.service.ActReProcdefService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/** 
 *  业务实现类
 */
@Service
public class ActReProcdefServiceImpl extends SuperServiceImpl<ActReProcdefDao, ActReProcdef> implements ActReProcdefService {
    /**
     * Optional injection: with no ActReProcdefDao bean, the field stays null rather than failing
     * application startup.
     */
    @Autowired(required = false)
    private ActReProcdefDao actReProcdefDao;
}
