package com.pelbevia.tfw.ureport.service;

import com.pelbevia.tfw.backend.common.models.supers.SuperService;
import com.pelbevia.tfw.ureport.model.domain.TUreportFile;

/**
 * ureport文件服务
 */
public interface TUreportFileService extends SuperService<TUreportFile> {
    /**
     * 通过名字查询 ureport文件
     *
     * @param name 文件名
     * @return ureport文件
     */
    public TUreportFile queryUreportFileByName(String name);

    /**
     * 通过名字删除 ureport文件
     *
     * @param name 文件名
     * @return 操作结果
     */
    public boolean deleteReportByName(String name);

}
