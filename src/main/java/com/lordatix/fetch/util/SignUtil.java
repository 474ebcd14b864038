/*
 * Builds MD5 signatures for the API. One overload signs an arbitrary parameter map; the other
 * signs only appKey, a timestamp and a nonce, and returns them with the signature so they can be
 * sent together.
 */
package com.lordatix.fetch.util;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SecureUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 大淘客接口专有签名规则，hutool md5算法用于签名判定
 * 签名规则：把请求参数按照参数名进行字典排序，然后进行key=value并以&分隔,最后在请求参数后加上&key=密钥后进行MD5加密(小写)
 * 如：appKey=xxxx&timer=timer&nonce=nonce&signRan=md5(appKey=xxxx&timer=timer&nonce=nonce&key=appSecret)
 */
public class SignUtil {

    /**
     * 根据请求参数及密钥生成签名
     *
     * @param appSecret 密钥
     * @param params    请求参数
     * @return MD5 签名
     */
    public static String generateSign(String appSecret, Map<String, ?> params) {
        // The TreeMap orders keys by natural String order, which fixes the order that the
        // signature depends on.
        TreeMap<String, String> treeMap = new TreeMap<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Null or blank values are left out of the signed text, so such parameters do not
            // affect the signature.
            if (entry.getValue() != null && StringUtils.isNotBlank(entry.getValue().toString())) {
                treeMap.put(entry.getKey(), entry.getValue().toString());
            }
        }

        StringBuilder signBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : treeMap.entrySet()) {
            // Example: {b=2, a=1} with secret s gives "a=1&b=2&key=s", which is then hashed; the
            // trailing ampersand makes room for the key pair.
            signBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        // hutool's md5 returns the digest as lowercase hex.
        return SecureUtil.md5(signBuilder
                .append("key=")
                .append(appSecret)
                .toString());
    }

    /**
     * 生成时间戳，随机数和标识后的签名（大淘客接口特有规则）
     *
     * @param appKey    大淘客不会变动的标识，可以配置好
     * @param appSecret 大淘客密钥
     * @return 签名参数
     */
    public static Map<String, String> generateSign(String appKey, String appSecret) {
        // 时间戳
        long timer = System.currentTimeMillis();
        // 随机数
        String nonce = RandomUtil.randomNumbers(6);
        //生成签名原文
        StringBuilder signBuilder = new StringBuilder();
        // This overload concatenates in a fixed order (appKey, timer, nonce) without sorting, and
        // the 6-digit nonce together with the millisecond timer makes each signature differ.
        signBuilder.append("appKey=").append(appKey);
        signBuilder.append("&timer=").append(timer);
        signBuilder.append("&nonce=").append(nonce);
        signBuilder.append("&key=").append(appSecret);
        //签名值
        String signValue = SecureUtil.md5(signBuilder.toString());

        // The returned map holds appKey, timer, nonce and signRan but never the secret, which
        // appears only in the hashed text.
        Map<String, String> params = new HashMap<>(32);
        //用户信息
        params.put("appKey", appKey);
        //时间戳
        params.put("timer", String.valueOf(timer));
        // 随机数
        params.put("nonce", nonce);
        // 签名
        params.put("signRan", signValue);

        return params;
    }
}
