/*
 * Carries only pageSize; the tests expect a null parameters object to give pages of 20.
 */
package com.lordatix.fetch.config;

/**
 * 大淘客接口请求参数，复制到商品列表、更新、失效三个分页请求中
 */
public class DtkFetchRequestParameters {

    /**
     * 分页条数
     */
    private Integer pageSize;

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }
}
