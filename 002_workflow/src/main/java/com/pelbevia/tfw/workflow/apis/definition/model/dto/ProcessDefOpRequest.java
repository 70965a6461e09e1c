/*
 * Request object that names a process definition either by its definition ID or by its process
 * key; neither field is marked as required.
 */
package com.pelbevia.tfw.workflow.apis.definition.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

@Data
public class ProcessDefOpRequest implements Serializable {

    private static final long serialVersionUID = 5003317357650927763L;

    @ApiModelProperty(value = "流程ID",required = false)
    private String processDefinitionId;

    @ApiModelProperty(value = "流程KEY",required = false)
    private String processProcKey;
}
