package com.lordatix.fetch.response;

import java.io.Serializable;

/**
 * 响应父类
 */
public interface IDtkResponse<T> extends Serializable {
    /**
     * 获取业务方请求ID，一般用于排查问题
     *
     * @return 请求ID
     */
    String getRequestId();

    /**
     * 系统时间,毫秒单位
     *
     * @return 时间
     */
    Long getTime();

    /**
     * 响应码
     *
     * @return 状态码，非正常状态码都是异常状态
     */
    Integer getCode();

    /**
     * 响应提示信息
     *
     * @return 提示信息
     */
    String getMsg();

    /**
     * 获取业务数据
     *
     * @return 业务数据，具体类型由子类定义
     */
    T getData();
}
