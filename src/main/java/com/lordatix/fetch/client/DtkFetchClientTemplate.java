/*
 * Runs one paged sync against the open platform for a single request type and passes each page to
 * the matching consumer callback. doSearch resets the cursor, then follows the page id that each
 * response returns. It stops when the page count derived from the reported total is reached, or
 * when a call fails. Each instance keeps its own initTime, seeded from the consumer and moved to
 * the run's start time only when the run ends without failure, so repeated calls form consecutive
 * time windows.
 */
package com.lordatix.fetch.client;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.PageUtil;

import com.lordatix.fetch.constants.DtkConstant;
import com.lordatix.fetch.consumer.IDtkConsumer;
import com.lordatix.fetch.exception.DtkExceptionEnum;
import com.lordatix.fetch.request.DtkGoodsInvalidRequest;
import com.lordatix.fetch.request.DtkGoodsListRequest;
import com.lordatix.fetch.request.DtkGoodsNewestRequest;
import com.lordatix.fetch.request.DtkGoodsUpdateRequest;
import com.lordatix.fetch.request.DtkPageRequest;
import com.lordatix.fetch.request.IDtkRequest;
import com.lordatix.fetch.response.AbstractDtkPageResponse;
import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.response.DtkGoodsListResponse;
import com.lordatix.fetch.response.DtkGoodsUpdateResponse;
import com.lordatix.fetch.response.DtkPageResponse;
import com.lordatix.fetch.util.JsonUtil;

import java.util.Optional;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 大淘客商品数据拉取/更新/失效
 */
public class DtkFetchClientTemplate {

    private static final Logger log = LoggerFactory.getLogger(DtkFetchClientTemplate.class);
    private String initTime;
    private DtkPageRequest request;
    private IDtkConsumer consumer;


    DtkFetchClientTemplate(DtkPageRequest request, IDtkConsumer consumer) {
        this.consumer = consumer;
        this.request = request;
        this.initTime = consumer.initTime();
    }

    /**
     * 模板调用方法
     */
    public String doSearch(String serverUrl, String appKey, String appSecret) {
        int currentPage = 0;
        request.setInitTime(initTime);
        request.setPageId(DtkConstant.INIT_PAGE_ID);
        Integer pageSize = request.getPageSize();
        // Captured before the first request, so records changed while this run is in progress fall
        // inside the next run's window.
        String startTime = DateUtil.now();

        StopWatch stopWatch = new StopWatch();
        int pageCount;
        boolean hasSuccess = false;
        stopWatch.start();
        do {
            AbstractDtkPageResponse response = DtkFetchClientUtil.execute(serverUrl, appKey, appSecret, request);
            // Any non-success code stops paging. Pages already consumed stay consumed, but
            // initTime does not advance, so the next run fetches the skipped pages again.
            if (!DtkExceptionEnum.SUCCESS.getCode().equals(response.getCode())) {
                log.error("[大淘客商品数据同步异常] requestInfo is {}", JsonUtil.parse2JSON(request));
                hasSuccess = false;
                break;
            }
            DtkPageResponse pageInfo = response.getData();
            // The platform returns the cursor for the next page, and the next iteration sends it.
            request.setPageId(pageInfo.getPageId());
            int pageTotalCount = Optional.ofNullable(pageInfo.getTotalNum()).orElse(0);
            // Recomputed from every response. Example: totalNum 250 with pageSize 100 gives 3
            // pages, so the loop stops after the third page. A missing or zero total gives 0
            // pages, so the loop stops after the first.
            pageCount = PageUtil.totalPage(pageTotalCount, pageSize);

            currentPage++;
            // Dispatch is by request type, and the cast relies on the response class that the
            // request declares. A request of any other type is still fetched but is passed to no
            // callback.
            if (request instanceof DtkGoodsListRequest || request instanceof DtkGoodsNewestRequest) {
                consumer.initConsume((DtkGoodsListResponse) response);
            } else if (request instanceof DtkGoodsUpdateRequest) {
                consumer.updateConsume((DtkGoodsUpdateResponse) response);
            } else if (request instanceof DtkGoodsInvalidRequest) {
                consumer.invalidConsume((DtkGoodsInvalidResponse) response);
            }
            hasSuccess = true;
        } while (currentPage < pageCount);
        stopWatch.stop();
        if (request instanceof DtkGoodsListRequest || request instanceof DtkGoodsNewestRequest) {
            log.info("[大淘客商品数据]商品初始化或新增同步完成 {}", stopWatch.toString());
        } else if (request instanceof DtkGoodsUpdateRequest) {
            log.info("[大淘客商品数据]商品更新同步完成 {}", stopWatch.toString());
        } else if (request instanceof DtkGoodsInvalidRequest) {
            log.info("[大淘客商品数据]商品失效同步完成 {}", stopWatch.toString());
        }
        //记录上次执行成功时间
        if (hasSuccess) {
            this.initTime = startTime;
        }
        // Returns the new boundary after a successful run, or the unchanged one after a failure.
        return initTime;
    }

    public IDtkRequest getRequest() {
        return request;
    }

    /**
     * Replacing the request does not reset initTime.
     */
    public void setRequest(DtkPageRequest request) {
        this.request = request;
    }

    public IDtkConsumer getConsumer() {
        return consumer;
    }

    public void setConsumer(IDtkConsumer consumer) {
        this.consumer = consumer;
    }

    public String getInitTime() {
        return initTime;
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }
}
