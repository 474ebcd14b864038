/*
 * Request for goods that became invalid within a time window, sent to a fixed path with its own
 * version and decoded as DtkGoodsInvalidResponse. Building the parameters first validates the time
 * fields, then turns the bean's properties into the request map, adding start and end times to the
 * inherited paging fields.
 */
package com.lordatix.fetch.request;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DatePattern;
import cn.hutool.core.date.DateUtil;

import com.lordatix.fetch.response.DtkGoodsInvalidResponse;
import com.lordatix.fetch.util.AssertUtil;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 大淘客失效商品接口请求
 */
public class DtkGoodsInvalidRequest extends DtkPageRequest<DtkGoodsInvalidResponse> {

    private static final long serialVersionUID = 5486459287147265034L;

    private String version = "v2.0.0";
    private String startTime;
    private String endTime;

    @Override
    public void checkParams() {
        // 时间有值，则必须格式正确
        if (StringUtils.isNotBlank(startTime)) {
            // Blank values skip the check; any other value that fails hutool's normal date-time
            // pattern throws code 400 with the given message.
            AssertUtil.notTrue(!DatePattern.REGEX_NORM.matcher(startTime).matches(), "startTime：格式不正确");
        }
        if (StringUtils.isNotBlank(endTime)) {
            AssertUtil.notTrue(!DatePattern.REGEX_NORM.matcher(endTime).matches(), "endTime：格式不正确");
        }
    }

    @Override
    public String getRequestPath() {
        return "/api/goods/get-stale-goods-by-time";
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // 先校验参数，再转换为参数Map
        checkParams();
        // False keeps the property names as they are, without underscore conversion, and true
        // leaves out null properties, so an unset endTime is not sent.
        return BeanUtil.beanToMap(this, false, true);
    }

    @Override
    public Class getResponseClass() {
        return DtkGoodsInvalidResponse.class;
    }

    /**
     * 设置初始化时间：初始化
     *
     * @param initTime 开始时间
     */
    @Override
    public void setInitTime(String initTime) {
        // Writes the same field as setStartTime, so the consumer's initial time becomes the start
        // of the window.
        this.startTime = initTime;
    }

    public String getStartTime() {
        // 未指定开始时间时，默认从昨天开始获取失效商品信息
        return StringUtils.isBlank(startTime) ? DateUtil.formatDateTime(DateUtil.yesterday()) : startTime;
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
