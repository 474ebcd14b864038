package com.lordatix.fetch.request;

import com.lordatix.fetch.response.AbstractDtkResponse;

/**
 * 大淘客API请求抽象类
 */
public abstract class AbstractDtkRequest<T extends AbstractDtkResponse> implements IDtkRequest<T> {

    /**
     * 获取接口版本号
     *
     * @return 版本号
     */
    public abstract String getVersion();

    /**
     * 设置接口版本号
     *
     * @param version 版本号
     */
    public abstract void setVersion(String version);
}
