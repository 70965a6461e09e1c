package com.pelbevia.tfw.ureport.dao;

import com.pelbevia.tfw.backend.common.models.supers.SuperDao;
import com.pelbevia.tfw.ureport.model.domain.TUreportFile;

/**
 * ureport文件接口
 */
public interface TUreportFileDao extends SuperDao<TUreportFile> {

}
