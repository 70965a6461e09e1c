package com.pelbevia.tfw.workflow.apis.definition.dao;

import org.apache.ibatis.annotations.Mapper;

/**
 * 流程定义表 Dao 接口
 */
@Mapper
public interface ProcessDefinitionDao{

}
