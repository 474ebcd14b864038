/*
 * Builds three paged sync jobs for goods data (full listing, updates and invalidations) from one
 * configuration and runs them in sequence on each fetch call. The constructor validates the
 * config, then copies the consumer's request parameters into each of the three request objects. It
 * wraps each request with the shared consumer in its own template, and each template keeps its own
 * last-success time.
 */
package com.lordatix.fetch.client;

import cn.hutool.core.bean.BeanUtil;

import com.lordatix.fetch.config.DtkFetchConfig;
import com.lordatix.fetch.config.DtkFetchRequestParameters;
import com.lordatix.fetch.consumer.IDtkConsumer;
import com.lordatix.fetch.request.DtkGoodsInvalidRequest;
import com.lordatix.fetch.request.DtkGoodsListRequest;
import com.lordatix.fetch.request.DtkGoodsUpdateRequest;
import com.lordatix.fetch.util.AssertUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 大淘客商品数据同步客户端
 *
 */
public class DtkFetchClient {

    private static final Logger log = LoggerFactory.getLogger(DtkFetchClient.class);
    /**
     * Read once at class load from the dtk.serverUrl system property, so setting the property
     * later has no effect here.
     */
    private static final String serverUrl = System.getProperty("dtk.serverUrl", "https://openapi.dataoke.com");
    private String appKey;
    private String appSecret;
    private IDtkConsumer consumer;
    private DtkFetchClientTemplate initFetchTemplate;
    private DtkFetchClientTemplate updateFetchTemplate;
    private DtkFetchClientTemplate invalidFetchTemplate;

    private Boolean initialized = false;

    /**
     * Package-private, so clients are created through DtkFetchClientFactory. A missing appKey,
     * appSecret or consumer fails here before any request is built.
     */
    DtkFetchClient(DtkFetchConfig fetchConfig) {
        AssertUtil.notBlank(fetchConfig.getAppKey(), "大淘客开放平台应用appKey（必填）");
        AssertUtil.notBlank(fetchConfig.getAppSecret(), "大淘客开放平台应用appSecret（必填）");
        AssertUtil.notNull(fetchConfig.getConsumer(), "数据消费对象consumer（必填）");
        this.appKey = fetchConfig.getAppKey();
        this.appSecret = fetchConfig.getAppSecret();
        this.consumer = fetchConfig.getConsumer();

        DtkGoodsListRequest dtkGoodsListRequest = new DtkGoodsListRequest();
        DtkGoodsUpdateRequest dtkGoodsUpdateRequest = new DtkGoodsUpdateRequest();
        DtkGoodsInvalidRequest dtkGoodsInvalidRequest = new DtkGoodsInvalidRequest();

        // A null result leaves all three requests with their default fields; otherwise the same
        // values are copied into each one.
        DtkFetchRequestParameters requestParameters = consumer.buildRequestParameters();
        if (requestParameters != null) {
            BeanUtil.copyProperties(requestParameters, dtkGoodsListRequest);
            BeanUtil.copyProperties(requestParameters, dtkGoodsUpdateRequest);
            BeanUtil.copyProperties(requestParameters, dtkGoodsInvalidRequest);
        }

        this.initFetchTemplate = new DtkFetchClientTemplate(dtkGoodsListRequest, consumer);
        this.updateFetchTemplate = new DtkFetchClientTemplate(dtkGoodsUpdateRequest, consumer);
        this.invalidFetchTemplate = new DtkFetchClientTemplate(dtkGoodsInvalidRequest, consumer);
    }

    /**
     * 执行拉取商品数据
     */
    public synchronized void fetch() {
        // On the first call only the listing job runs. From the second call on, the update and
        // invalidation jobs run first, each from its own last-success time.
        if (initialized) {
            this.updateFetchTemplate.doSearch(serverUrl, appKey, appSecret);
            this.invalidFetchTemplate.doSearch(serverUrl, appKey, appSecret);
        }
        this.initFetchTemplate.doSearch(serverUrl, appKey, appSecret);

        initialized = true;
    }

}
