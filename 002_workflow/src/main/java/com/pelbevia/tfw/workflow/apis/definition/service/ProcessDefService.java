/*
 * Contract for switching a process definition between active and suspended.
 */
package com.pelbevia.tfw.workflow.apis.definition.service;

public interface ProcessDefService {

    String suspendOrActiveProcessDefById(String processDefinitionId,int processState);

}
