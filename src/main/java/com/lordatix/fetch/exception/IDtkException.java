package com.lordatix.fetch.exception;

/**
 * 大淘客异常
 */
public interface IDtkException {

    /**
     * 异常编码
     *
     * @return 编码
     */
    Integer getCode();

    /**
     * 异常提示
     *
     * @return 异常提示
     */
    String getMsg();

}
