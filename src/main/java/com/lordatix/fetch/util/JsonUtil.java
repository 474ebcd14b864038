/*
 * Converts between objects and JSON with one shared Jackson mapper, and wraps Jackson's checked
 * errors in DtkException.
 */
package com.lordatix.fetch.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordatix.fetch.exception.DtkException;

/**
 * JSON工具类
 */
public class JsonUtil {

    /**
     * Unknown fields are skipped instead of failing, so an item can carry more than its class
     * declares.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static String parse2JSON(Object object) {
        try {
            return OBJECT_MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new DtkException(e.getMessage(), e);
        }
    }

    public static <T> T parse2Obj(String json, Class<T> clazz) {
        try {
            // An empty body fails here as a JsonProcessingException, which is rethrown as
            // DtkException.
            return OBJECT_MAPPER.readValue(json, clazz);
        } catch (JsonProcessingException e) {
            throw new DtkException(e.getMessage(), e);
        }
    }
}
