/*
 * Signs and sends one GET request to the open platform and parses the JSON reply into the response
 * class the request names.
 */
package com.lordatix.fetch.client;

import com.lordatix.fetch.exception.DtkExceptionEnum;
import com.lordatix.fetch.request.IDtkRequest;
import com.lordatix.fetch.response.AbstractDtkResponse;
import com.lordatix.fetch.response.IDtkResponse;
import com.lordatix.fetch.util.AssertUtil;
import com.lordatix.fetch.util.HttpClientUtil;
import com.lordatix.fetch.util.JsonUtil;
import com.lordatix.fetch.util.SignUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * 大淘客请求工具类
 */
public class DtkFetchClientUtil {

    private static final String DEFAULT_SERVER_URL = "https://openapi.dataoke.com";

    /**
     * 使用默认serverUrl 请求大淘客开放平台
     */
    public static <T extends AbstractDtkResponse> T execute(String appKey, String appSecret, IDtkRequest request) {
        return execute(DEFAULT_SERVER_URL, appKey, appSecret, request);
    }

    /**
     * 执行GET请求，返回结果
     */
    public static <T extends IDtkResponse> T execute(String serverUrl, String appKey, String appSecret, IDtkRequest request) {
        AssertUtil.notNull(request, "request 请求内容不能为空");
        request.checkParams();
        // appKey goes into the parameters before signing, so the signature covers it. sign is
        // added afterwards, so it is not part of its own input.
        Map<String, Object> requestParams = Optional.ofNullable(request.getRequestParams()).orElse(new HashMap<>(8));
        requestParams.put("appKey", appKey);

        String sign = SignUtil.generateSign(appSecret, requestParams);

        requestParams.put("sign", sign);
        // The path is appended directly to serverUrl with no separator inserted.
        String requestUrl = StringUtils.join(serverUrl, request.getRequestPath());
        String result = HttpClientUtil.doGet(requestUrl, requestParams);
        // An empty or blank body fails with the server-error code instead of reaching the parser.
        AssertUtil.notBlank(result, DtkExceptionEnum.HTTP_REQUEST_SERVER_ERROR);
        return (T) JsonUtil.parse2Obj(result, request.getResponseClass());
    }

}
