/*
 * Shared constants: the model type code that filters the list query, plus the result messages and
 * resource-name suffixes that ModelController uses.
 */
package com.pelbevia.tfw.workflow.apis.model;

/**
 * 定义模块常量
 * 
 *
 */
public interface ModelConstants {

	/** BPMN 模型类型 */
	public static final int MODEL_TYPE_BPMN = 0;
	/** 删除 */
	public static final String MODEL_DELETE = "删除成功";
	public static final String DEPLOY_FAILED = "部署操作失败";
	public static final String DEPLOY_SUCCESS = "模型部署成功";
	public static final String DEPLOY_BPMN_SUFFIX = ".bpmn";
	public static final String DEPLOY_FORM_SUFFIX = ".form";

}
