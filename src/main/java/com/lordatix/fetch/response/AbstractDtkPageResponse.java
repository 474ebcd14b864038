/*
 * Ties data to a DtkPageResponse, so subclasses name only their item type.
 */
package com.lordatix.fetch.response;

/**
 * 分页响应抽象类
 */
public abstract class AbstractDtkPageResponse<T> extends AbstractDtkResponse<DtkPageResponse<T>> {

    @Override
    public DtkPageResponse<T> getData() {
        return super.getData();
    }
}
