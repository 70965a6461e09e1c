/*
 * Maps one row of the t_ureport_file table through MyBatis-Plus annotations: a stored report file
 * with its name, content, view count, template link, type, department and publish flag, plus the
 * shared fields of the base model. Each mapped field takes its column name from a string constant
 * declared at the bottom of the class, so query code can name the same columns. The publish flag
 * is a string meant to hold the codes in UreportConstants. Lombok generates accessors, chainable
 * setters that return this, and equals/hashCode that include the base class fields.
 */
package com.pelbevia.tfw.ureport.model.domain;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.pelbevia.tfw.backend.common.models.supers.SuperModel;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * ureport文件实体对象
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
@TableName("t_ureport_file")
@ApiModel(value = "TUreportFile对象", description = "")
public class TUreportFile extends SuperModel {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "${field.comment}")
    @TableId(ID)
    private String id;

    @ApiModelProperty(value = "${field.comment}")
    @TableField(CREATE_BY_ORG)
    private String createByOrg;

    /**
     * The service looks rows up by this value and uses only the first active match.
     */
    @TableField(NAME)
    private String name;

    /**
     * The content is stored in the table but Jackson leaves it out of JSON output, so API
     * responses carry the report's metadata without the file body.
     */
    @JsonIgnore
    @TableField(CONTENT)
    private String content;

    /**
     * 查看次数
     */
    @ApiModelProperty(value = "查看次数", example = "0")
    @TableField(VIEW_COUNT)
    private Long viewCount;

    @ApiModelProperty(value = "${field.comment}")
    @TableField(TEMPLATE_ID)
    private String templateId;

    /**
     * 是否是模版
     */
    @ApiModelProperty(value = "是否是模版", example = "0")
    @TableField(IS_TEMPLATE)
    private Long isTemplate;

    /**
     * 1=数据报表，2=数据视图
     */
    @ApiModelProperty(value = "1=数据报表 或者 2=数据视图", example = "0")
    @TableField(TYPE_ID)
    private Long typeId;

    /**
     * 部门ID
     */
    @ApiModelProperty(value = "部门ID ")
    @TableField(DEPT_ID)
    private String deptId;

    /**
     * 是否发布　０未发布　１已发布
     */
    @ApiModelProperty(value = "是否发布　０未发布　１已发布")
    @TableField(IS_PUBLISH)
    private String isPublish;



    /**
     * These column names are used by the annotations above and can also be used in query wrappers;
     * ID marks the primary key column.
     */
    public static final String ID = "id";

    public static final String STATUS = "status";

    public static final String CREATE_BY = "create_by";

    public static final String CREATE_DATE = "create_date";


    public static final String UPDATE_BY = "update_by";

    public static final String UPDATE_DATE = "update_date";

    public static final String REMARKS = "remarks";

    /**
     * 组织ID
     */
    public static final String CREATE_BY_ORG = "create_by_org";

    /**
     * ureport文件名字
     */
    public static final String NAME = "name";

    /**
     * ureport文件内容
     */
    public static final String CONTENT = "content";

    /**
     * 查看次数
     */
    public static final String VIEW_COUNT = "view_count";

    public static final String TEMPLATE_ID = "template_id";

    /**
     * 是否是模版
     */
    public static final String IS_TEMPLATE = "is_template";

    /**
     * 1=数据报表，2=数据视图
     */
    public static final String TYPE_ID = "type_id";

    /**
     * 部门ID
     */
    public static final String DEPT_ID = "dept_id";


    /**
     * 是否发布　０未发布　１已发布
     */
    public static final String IS_PUBLISH = "is_publish";
}
