/*
 * Maps one row of the act_id_group table for MyBatis-Plus. Lombok generates accessors, chained
 * setters, a builder and an all-arguments constructor, and the Swagger annotations describe the
 * fields. The String constants repeat the column names used in the field mappings. The extra
 * getId/setId pair gives access to the key under the plain name id.
 */
package com.pelbevia.tfw.workflow.apis.user.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;
import lombok.experimental.FieldDefaults;

import java.io.Serializable;

/**
 * <p>
 * 任务环节 / 岗位表
 * </p>
 */
@Data
@Builder
@ToString
@EqualsAndHashCode
@AllArgsConstructor
@Accessors(chain = true)
@FieldDefaults(level = AccessLevel.PRIVATE)
@ApiModel(value = "ActIdGroup对象", description="")
@TableName("act_id_group")
public class ActIdGroup implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "岗位id")
 	@TableId(value = "ID_")
	private String id_;

 	@TableField(value = "REV_")
	private String rev;

    @ApiModelProperty(value = "岗位编码")
 	@TableField(value = "NAME_")
	private String name;

    @ApiModelProperty(value = "岗位类型")
 	@TableField(value = "TYPE_")
	private String type;


	/**
	 * Static constants are left out of the Lombok accessors, the builder and the constructor; they
	 * only name columns.
	 */
	public static final String ID_ = "ID_";

	public static final String REV_ = "REV_";

	public static final String NAME_ = "NAME_";

	public static final String TYPE_ = "TYPE_";


    /**
     * Hidden from JSON so that Jackson, which already emits the key as id_ through the Lombok
     * getter, does not emit it a second time as id.
     */
    @JsonIgnore
    public String getId() {
        return id_;
    }

    @JsonIgnore
    public void setId(String id_) {
        this.id_ = id_;
    }

}
