/*
 * Maps one row of the act_id_user table for MyBatis-Plus, with Lombok supplying accessors and
 * chained setters. No constructor is declared, so only the default no-argument constructor exists.
 * The constants repeat the column names, and getId/setId expose the underscore-named key field as
 * id.
 */
package com.pelbevia.tfw.workflow.apis.user.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * 任务环节 / 用户表
 * </p>
 *
 */
@Data
@ToString
@EqualsAndHashCode
@Accessors(chain = true)
@ApiModel(value = "ActIdUser对象", description="")
@TableName("act_id_user")
public class ActIdUser implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "用户表主键")
 	@TableField(value = "ID_")
	private String id_;

 	@TableField(value = "REV_")
	private String rev;

    @ApiModelProperty(value = "用户昵称")
 	@TableField(value = "FIRST_")
	private String first;

 	@TableField(value = "LAST_")
	private String last;

    @ApiModelProperty(value = "邮箱")
 	@TableField(value = "EMAIL_")
	private String email;

    @ApiModelProperty(value = "登录密码")
 	@TableField(value = "PWD_")
	private String pwd;

 	@TableField(value = "PICTURE_ID_")
	private String pictureId;

	public static final String ID_ = "ID_";

	public static final String REV_ = "REV_";

	public static final String FIRST_ = "FIRST_";

	public static final String LAST_ = "LAST_";

	public static final String EMAIL_ = "EMAIL_";

	public static final String PWD_ = "PWD_";

	public static final String PICTURE_ID_ = "PICTURE_ID_";

    @JsonIgnore
    public String getId() {
        return id_;
    }

    /**
     * Returns void, unlike the chained setters Lombok generates, so it cannot be used partway
     * through a setter chain.
     */
    @JsonIgnore
    public void setId(String id_) {
        this.id_ = id_;
    }

}
