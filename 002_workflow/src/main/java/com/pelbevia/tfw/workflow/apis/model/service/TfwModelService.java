package com.pelbevia.tfw.workflow.apis.model.service;

/**
 * 基本模型操作
 * 
 *
 */
public interface TfwModelService {
}
