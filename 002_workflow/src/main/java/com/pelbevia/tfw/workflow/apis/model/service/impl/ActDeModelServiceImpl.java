/*
 * Spring service for the model table. SuperServiceImpl, parameterised with ActDeModelDao, supplies
 * paging and CRUD, and this class adds no methods.
 */
package com.pelbevia.tfw.workflow.apis.model.service.impl;

import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.workflow.apis.model.dao.ActDeModelDao;
import com.pelbevia.tfw.workflow.apis.model.model.domain.ActDeModel;
import com.pelbevia.tfw.workflow.apis.model.service.ActDeModelService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 
 * <p>description：模型服务接口实现类</p>
 * 
 *
 */
@Service
public class ActDeModelServiceImpl extends SuperServiceImpl<ActDeModelDao, ActDeModel> implements ActDeModelService {

  /**
   * With required = false, Spring leaves this field null instead of failing startup when no
   * ActDeModelDao bean exists.
   */
  @Autowired(required = false)
  private ActDeModelDao actDeModelDao;

}
