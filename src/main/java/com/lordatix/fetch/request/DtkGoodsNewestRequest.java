/*
 * Reuses everything from DtkGoodsListRequest, setInitTime and the list response type included.
 */
package com.lordatix.fetch.request;

/**
 * 大淘客指定时间内新增商品接口请求：参数与响应同商品列表请求，只有路径不同
 */
public class DtkGoodsNewestRequest extends DtkGoodsListRequest {

    private static final long serialVersionUID = -1184630172296438317L;

    @Override
    public String getRequestPath() {
        return "/api/goods/pull-goods-by-time";
    }
}
