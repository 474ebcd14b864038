package com.lordatix.fetch.request;

import com.lordatix.fetch.response.AbstractDtkResponse;

import java.io.Serializable;
import java.util.Map;

/**
 * 大淘客API请求父类
 */
public interface IDtkRequest<T extends AbstractDtkResponse> extends Serializable {

    /**
     * 请求参数校验
     */
    void checkParams();

    /**
     * 获取请求路径
     *
     * @return 请求路径
     */
    String getRequestPath();

    /**
     * 构建请求参数
     *
     * @return 请求参数
     */
    Map<String, Object> getRequestParams();

    /**
     * 获取响应类，用于反序列化
     *
     * @return 对应的响应类
     */
    Class<T> getResponseClass();

    /**
     * 设置开始时间
     *
     * @param startTime 开始时间
     */
    void setInitTime(String startTime);
}
