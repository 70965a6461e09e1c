package com.pelbevia.tfw.workflow.apis.definition.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.workflow.apis.definition.model.domain.ActReProcdef;

/** 
 *  业务接口
 */
public interface ActReProcdefService extends SuperService<ActReProcdef> {

}
