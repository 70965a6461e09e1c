/*
 * Converts epoch milliseconds to LocalDateTime in the JVM's default time zone, so the result
 * shifts with the server's zone setting.
 */
package com.pelbevia.tfw.backend.core.helper.datetime;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * 日期时间工具
 */
public final class DatetimeHelper {

    private DatetimeHelper() {
    }

    /**
     * 毫秒时间戳转为本地时间
     */
    public static LocalDateTime of(long epochMillis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }
}
