/*
 * Looks up and soft-deletes report files by name. Both methods read only rows whose status is "0".
 * Deletion sets the status to "1" and saves the row by its id, so both methods work on the same
 * set of active records.
 */
package com.pelbevia.tfw.ureport.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.pelbevia.tfw.backend.common.models.supers.SuperModel;
import com.pelbevia.tfw.backend.common.models.supers.SuperServiceImpl;
import com.pelbevia.tfw.ureport.dao.TUreportFileDao;
import com.pelbevia.tfw.ureport.model.domain.TUreportFile;
import com.pelbevia.tfw.ureport.service.TUreportFileService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * ureport文件实现
 */
@Service
public class TUreportFileServiceImpl extends SuperServiceImpl<TUreportFileDao, TUreportFile> implements TUreportFileService {

    @Autowired
    private TUreportFileDao tUreportFileDao;

    @Override
    public TUreportFile queryUreportFileByName(String name) {
        // 状态 "0" 为有效记录
        final List<TUreportFile> fileList = this.list(new QueryWrapper<TUreportFile>().lambda()
                .eq(TUreportFile::getName, name)
                .eq(SuperModel::getStatus, "0")
        );
        // When no active row has this name, the method returns null rather than throwing.
        if (fileList.isEmpty()) {
            return null;
        }
        // If several active rows share the name, only the first one the query returns is used.
        return fileList.get(0);
    }

    @Override
    public boolean deleteReportByName(String name) {
        final List<TUreportFile> fileList = this.list(new QueryWrapper<TUreportFile>().lambda()
                .eq(TUreportFile::getName, name)
                .eq(SuperModel::getStatus, "0"));
        // Having nothing active to delete counts as success.
        if (fileList.isEmpty()) {
            return true;
        }
        TUreportFile tUreportFile = fileList.get(0);
        // 逻辑删除：状态置为 "1"
        tUreportFile.setStatus("1");
        return this.updateById(tUreportFile);

    }
}
