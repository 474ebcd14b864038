/*
 * Delegates to hutool's HttpUtil.get, which puts params into the URL query and returns the body
 * text.
 */
package com.lordatix.fetch.util;

import cn.hutool.http.HttpUtil;

import java.util.Map;

/**
 * HTTP请求工具类
 */
public class HttpClientUtil {

    /**
     * GET请求，参数拼接为查询字符串
     *
     * @return 响应内容
     */
    public static String doGet(String url, Map<String, Object> params) {
        return HttpUtil.get(url, params);
    }
}
