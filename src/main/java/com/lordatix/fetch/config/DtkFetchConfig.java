/*
 * Holds what clientBuild needs: the key and secret that sign each request, and the consumer that
 * gives the start time and parameters and gets each page. The tests expect code 400 when any of
 * the three is missing.
 */
package com.lordatix.fetch.config;

import com.lordatix.fetch.consumer.IDtkConsumer;

/**
 * 大淘客商品数据同步客户端配置
 */
public class DtkFetchConfig {

    /**
     * 大淘客开放平台应用appKey
     */
    private String appKey;
    /**
     * 大淘客开放平台应用appSecret
     */
    private String appSecret;
    /**
     * 数据消费对象
     */
    private IDtkConsumer consumer;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public IDtkConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(IDtkConsumer consumer) {
        this.consumer = consumer;
    }
}
