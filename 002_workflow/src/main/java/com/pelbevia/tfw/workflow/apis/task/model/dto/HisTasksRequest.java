/*
 * Serializable Lombok data class holding one process instance id for an API request.
 */
package com.pelbevia.tfw.workflow.apis.task.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @ClassName: HisTasksRequest
 */
@Data
public class HisTasksRequest implements Serializable {
    private static final long serialVersionUID = 3047928881087382219L;

    /**
     * No validation annotation is present, so this may arrive null.
     */
    @ApiModelProperty(value = "流程实例ID")
    private String processInstanceId;

}
