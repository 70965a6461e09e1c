/*
 * Builds 32-character string keys from the current local time plus random hexadecimal characters.
 */
package com.pelbevia.tfw.backend.core.helper;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.UUID;

/**
 * 主键生成工具
 */
public final class IdHelper {

    private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyyMMddHHmmssSSS");

    private IdHelper() {
    }

    /**
     * 32 位主键：17 位时间（yyyyMMddHHmmssSSS）加 15 位随机十六进制字符
     */
    public static String getId32bitTime() {
        // 17 time digits plus the first 15 hex characters of a random UUID with its dashes removed
        // give 17 + 15 = 32; keys made in the same millisecond differ only in the random part.
        return LocalDateTime.now().format(TIME_FORMAT) + UUID.randomUUID().toString().replace("-", "").substring(0, 15);
    }
}
