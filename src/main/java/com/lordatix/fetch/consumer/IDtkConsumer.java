package com.lordatix.fetch.consumer;

import com.lordatix.fetch.config.DtkFetchRequestParameters;
import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.response.DtkGoodsListResponse;
import com.lordatix.fetch.response.DtkGoodsUpdateResponse;

/**
 * 大淘客商品消费者
 */
public interface IDtkConsumer {

    /**
     * 指定初始商品上架时间，拉取指定时间内更新的商品，开始时间
     *
     * @return 开始时间
     */
    String initTime();

    /**
     * 构建大淘客接口请求参数，大淘客指定接口
     *
     * @return DtkFetchRequestParameters 大淘客请求参数
     */
    DtkFetchRequestParameters buildRequestParameters();

    /**
     * 消费大淘客商品列表信息，指定时间内新增商品
     *
     * @param dtkGoodsListResponse 商品列表
     */
    void initConsume(DtkGoodsListResponse dtkGoodsListResponse);

    /**
     * 消费大淘客商品更新信息，指定时间跨度内有更新的商品
     *
     * @param dtkGoodsUpdateResponse 商品更新列表
     */
    void updateConsume(DtkGoodsUpdateResponse dtkGoodsUpdateResponse);

    /**
     * 消费大淘客失效商品信息，指定时间跨度内，已失效的商品
     *
     * @param dtkGoodsInvalidResponse 商品失效列表
     */
    void invalidConsume(DtkGoodsInvalidResponse dtkGoodsInvalidResponse);

}
