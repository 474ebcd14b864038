/*
 * Fixed list of code and message pairs that DtkException and AssertUtil read through
 * IDtkException.
 */
package com.lordatix.fetch.exception;

/**
 * 大淘客异常枚举
 */
public enum DtkExceptionEnum implements IDtkException {

    SUCCESS(0, "成功"),
    HTTP_REQUEST_PARAMETER_ERROR(400, "请求参数错误或不完整"),
    HTTP_REQUEST_SERVER_ERROR(500, "请求服务异常，请稍后重试"),
    // 自定义编码，大淘客相关：1000000开始计数
    GOODS_INIT_ANNOTATION_CONFIG_NOT_EXIST(1000001, "缺少大淘客商品列表接口配置"),
    /**
     * The lone semicolon ends the constant list, so new constants can be added above it with
     * trailing commas.
     */
    ;

    private Integer code;
    private String msg;

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    DtkExceptionEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
