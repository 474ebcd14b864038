/*
 * One page of goods plus the paging data. The tests expect totalNum and the page size to set how
 * many requests are made: 25 goods at 20 per page give two. Each returned pageId is sent as the
 * next request's pageId.
 */
package com.lordatix.fetch.response;

import java.util.List;

/**
 * 分页数据
 */
public class DtkPageResponse<T> {

    /**
     * 下一页的分页ID
     */
    private String pageId;
    /**
     * 总条数
     */
    private Integer totalNum;
    private List<T> list;

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public Integer getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(Integer totalNum) {
        this.totalNum = totalNum;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
