package com.lordatix.fetch.constants;

/**
 * 大淘客常量定义
 */
public interface DtkConstant {

    /**
     * 分页ID，从1开始
     */
    String INIT_PAGE_ID = "1";

}
