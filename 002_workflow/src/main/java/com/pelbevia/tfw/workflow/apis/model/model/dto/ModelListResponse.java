/*
 * One row of the process model list, filled through Lombok's builder or setters. Its field names,
 * such as modelId, metaInfo and createTime, differ from ActDeModel's, so each one is set
 * explicitly rather than copied by name.
 */
package com.pelbevia.tfw.workflow.apis.model.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 流程模型列表返回对象
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class ModelListResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "模型ID")
    private String modelId;

    @ApiModelProperty(value = "模型名称")
    private String name;

    @ApiModelProperty(value = "模型KEY")
    private String key;

    /**
     * This is a Long, where ActDeModel.version is an Integer.
     */
    @ApiModelProperty(value = "版本")
    private Long version;

    /**
     * Labelled as the model comment, though it is held under the name metaInfo.
     */
    @ApiModelProperty(value = "模型备注")
    private String metaInfo;

    @ApiModelProperty(value = "创建时间")
    private LocalDateTime createTime;

    @ApiModelProperty(value = "更新时间")
    private LocalDateTime updateTime;

    @ApiModelProperty(value = "创建人")
    private String createBy;
}
