/*
 * The envelope that each reply is parsed into. requestId, time, code and msg describe the call,
 * and data carries the payload of type T. Jackson fills it through the setters. The tests treat
 * code 0 as success and -1 as failure; in a failure reply data is absent and stays null.
 */
package com.lordatix.fetch.response;

/**
 * 响应抽象类
 */
public abstract class AbstractDtkResponse<T> implements IDtkResponse<T> {

    private String requestId;
    private Long time;
    private Integer code;
    private String msg;
    private T data;

    @Override
    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
