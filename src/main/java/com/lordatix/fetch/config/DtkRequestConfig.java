/*
 * Pairs a request with the consumer that handles its responses. It has plain getters and setters
 * with no validation, and both fields stay null until set.
 */
package com.lordatix.fetch.config;

import com.lordatix.fetch.consumer.IDtkConsumer;
import com.lordatix.fetch.request.IDtkRequest;

/**
 * 大淘客查询请求配置
 */
public class DtkRequestConfig {

    /**
     * GET 请求对象
     */
    private IDtkRequest request;
    /**
     * 消费者
     */
    private IDtkConsumer consumer;

    public IDtkRequest getRequest() {
        return request;
    }

    public void setRequest(IDtkRequest request) {
        this.request = request;
    }

    public IDtkConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(IDtkConsumer consumer) {
        this.consumer = consumer;
    }
}
