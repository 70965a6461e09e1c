/*
 * Defines the two string codes used for a report file's publish state.
 */
package com.pelbevia.tfw.ureport;

public interface UreportConstants {
    // 模板发布状态
    String PUBLISHED = "1";
    String NON_PUBLISH = "0";
}
