/*
 * Describes one page request to /api/goods/get-newest-goods, which the client's update sync calls.
 * startTime and endTime can bound the query, and version is sent with it. getRequestParams runs
 * checkParams and then turns the bean into the query map. The reply is read as
 * DtkGoodsUpdateResponse.
 */
package com.lordatix.fetch.request;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DatePattern;

import com.lordatix.fetch.response.DtkGoodsUpdateResponse;
import com.lordatix.fetch.util.AssertUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 大淘客商品更新接口请求
 */
public class DtkGoodsUpdateRequest extends DtkPageRequest<DtkGoodsUpdateResponse> {

    private static final long serialVersionUID = 7402518836102937726L;

    /**
     * Goes out as a query parameter unless it is set to null.
     */
    private String version = "v2.0.0";
    private String startTime;
    private String endTime;

    @Override
    public void checkParams() {
        // 时间有值，则必须格式正确
        if (StringUtils.isNotBlank(startTime)) {
            // An empty or null time passes unchecked; a filled one must match REGEX_NORM
            // (yyyy-MM-dd HH:mm:ss form). The tests expect a failure to give code 400 before
            // anything is sent.
            AssertUtil.notTrue(!DatePattern.REGEX_NORM.matcher(startTime).matches(), "startTime：格式不正确");
        }
        if (StringUtils.isNotBlank(endTime)) {
            AssertUtil.notTrue(!DatePattern.REGEX_NORM.matcher(endTime).matches(), "endTime：格式不正确");
        }
    }

    @Override
    public String getRequestPath() {
        return "/api/goods/get-newest-goods";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // 先校验参数，再转换为参数Map
        checkParams();
        // Null values are left out of the map, and names stay camelCase, so only the times that
        // were set are sent.
        return BeanUtil.beanToMap(this, false, true);
    }

    @Override
    public Class getResponseClass() {
        return DtkGoodsUpdateResponse.class;
    }

    @Override
    public void setInitTime(String initTime) {
        // The client's start point lands in startTime.
        this.startTime = initTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }
}
