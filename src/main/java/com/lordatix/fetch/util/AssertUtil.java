/*
 * Guard methods that throw DtkException when a condition fails, so request checks such as
 * checkParams stop with a coded error instead of going on. Each check has two overloads: one takes
 * an IDtkException and reports its code and message, the other takes a free message and reports it
 * under code 400 (HTTP_REQUEST_PARAMETER_ERROR).
 */
package com.lordatix.fetch.util;

import com.lordatix.fetch.exception.DtkException;
import com.lordatix.fetch.exception.DtkExceptionEnum;
import com.lordatix.fetch.exception.IDtkException;

import java.util.Collection;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 断言工具集，断言失败时抛出大淘客异常
 */
public class AssertUtil {

    /**
     * Throws when the expression is true, so callers pass the negation of what they require, as in
     * notTrue(!matches, ...).
     */
    public static void notTrue(boolean expression, IDtkException e) {
        if (expression) {
            throw DtkException.build(e);
        }
    }

    public static void notTrue(boolean expression, String message) {
        if (expression) {
            throw DtkException.build(DtkExceptionEnum.HTTP_REQUEST_PARAMETER_ERROR, message);
        }
    }

    /**
     * Null, empty and whitespace-only strings all fail this check.
     */
    public static void notBlank(String expression, IDtkException e) {
        if (StringUtils.isBlank(expression)) {
            throw DtkException.build(e);
        }
    }

    public static void notBlank(String expression, String message) {
        if (StringUtils.isBlank(expression)) {
            throw DtkException.build(DtkExceptionEnum.HTTP_REQUEST_PARAMETER_ERROR, message);
        }
    }

    public static void notNull(Object expression, IDtkException e) {
        if (Objects.isNull(expression)) {
            throw DtkException.build(e);
        }
    }

    public static void notNull(Object expression, String message) {
        if (Objects.isNull(expression)) {
            throw DtkException.build(DtkExceptionEnum.HTTP_REQUEST_PARAMETER_ERROR, message);
        }
    }

    /**
     * A null collection fails the same way as an empty one.
     */
    public static void notEmpty(Collection<?> collection, IDtkException e) {
        if (CollectionUtils.isEmpty(collection)) {
            throw DtkException.build(e);
        }
    }

    public static void notEmpty(Collection<?> collection, String message) {
        if (CollectionUtils.isEmpty(collection)) {
            throw DtkException.build(DtkExceptionEnum.HTTP_REQUEST_PARAMETER_ERROR, message);
        }
    }

}
