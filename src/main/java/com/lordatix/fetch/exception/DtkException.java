/*
 * Carries a numeric code and a message for failures in the fetch code, so callers can read both
 * through the IDtkException contract shared with DtkExceptionEnum. Constructors take either a raw
 * message, an explicit code, or an IDtkException type whose code and message are copied; the
 * static build methods wrap the most common ones, and AssertUtil throws through them.
 */
package com.lordatix.fetch.exception;

import org.apache.commons.lang3.ArrayUtils;

/**
 * 大淘客异常
 */
public class DtkException extends RuntimeException implements IDtkException {

    private static final long serialVersionUID = -6403033409061476727L;

    /**
     * Default used by constructors that take no code or type, so such exceptions report 500.
     */
    private Integer code = 500;
    private String msg = "";

    public DtkException(String msg) {
        super(msg);
        this.msg = msg;
    }

    public DtkException(IDtkException type, String msg) {
        super(msg);
        this.msg = msg;
        this.code = type.getCode();
    }

    public DtkException(IDtkException type) {
        this(type, type.getMsg());
    }

    /**
     * A call with one String after the type binds to the (type, msg) constructor rather than this
     * one, because Java prefers non-varargs overloads; with args, a template "x %s" and args ("a")
     * gives "x a", and null or empty args keep the template unchanged.
     */
    public DtkException(IDtkException type, Object... args) {
        this(type, ArrayUtils.isNotEmpty(args) ? String.format(type.getMsg(), args) : type.getMsg());
    }

    public DtkException(int exceptionCode, String msg) {
        super(msg);
        this.code = exceptionCode;
        this.msg = msg;
    }

    public DtkException(int exceptionCode, String msg, Throwable cause) {
        super(msg, cause);
        this.code = exceptionCode;
        this.msg = msg;
    }

    public DtkException(String msg, Throwable cause) {
        super(msg, cause);
        this.msg = msg;
    }

    public static DtkException build(IDtkException e) {
        return new DtkException(e);
    }

    /**
     * The Integer code is unboxed to reach the int constructor, so it must be non-null.
     */
    public static DtkException build(Integer code, String msg) {
        return new DtkException(code, msg);
    }

    public static DtkException build(IDtkException e, String msg) {
        return new DtkException(e, msg);
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

}
