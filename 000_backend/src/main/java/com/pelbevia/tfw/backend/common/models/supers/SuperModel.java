/*
 * Abstract entity base that adds status, audit columns and remarks to every subclass, each mapped
 * to a snake_case column.
 */
package com.pelbevia.tfw.backend.common.models.supers;

import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 实体基类：状态与创建、更新信息
 */
@Data
@Accessors(chain = true)
public abstract class SuperModel implements Serializable {

    /**
     * Lombok's chained accessors make each setter return this, so calls such as
     * setStatus("0").setRemarks(r) can be chained.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 状态："0" 有效，"1" 已删除
     */
    @TableField("status")
    private String status;

    /**
     * Audit fields record who created or last updated the row, and when.
     */
    @TableField("create_by")
    private String createBy;

    @TableField("create_date")
    private LocalDateTime createDate;

    @TableField("update_by")
    private String updateBy;

    @TableField("update_date")
    private LocalDateTime updateDate;

    @TableField("remarks")
    private String remarks;
}
