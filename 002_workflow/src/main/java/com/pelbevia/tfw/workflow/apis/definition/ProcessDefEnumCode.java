/*
 * Error codes for process definitions; transform returns each code's message for use as an
 * ApiException message.
 */
package com.pelbevia.tfw.workflow.apis.definition;

/**
 * 流程定义错误码
 */
public enum ProcessDefEnumCode {

    START_FAILED("流程实例启动失败");

    private final String message;

    ProcessDefEnumCode(String message) {
        this.message = message;
    }

    /**
     * 转为 ApiException 的异常信息
     */
    public String transform() {
        return message;
    }
}
