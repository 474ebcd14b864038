/*
 * Base for paged requests: it holds the page cursor and page size, and fills in defaults when they
 * are unset or out of range. Its parameter map holds only these two entries, so subclasses that
 * send more must override it.
 */
package com.lordatix.fetch.request;

import com.lordatix.fetch.constants.DtkConstant;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 分页请求
 */
public abstract class DtkPageRequest<T> extends AbstractDtkRequest {

    private String pageId;
    private Integer pageSize;

    public String getPageId() {
        // An unset page id starts from the first page, DtkConstant.INIT_PAGE_ID.
        return Optional.ofNullable(pageId).orElse(DtkConstant.INIT_PAGE_ID);
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    /**
     * 如果未设置分页条数（默认返回20条，最大返回100条）
     *
     * @return 分页条数
     */
    public Integer getPageSize() {
        // Out-of-range values fall back rather than fail: null, 0 or 150 give 20, while 50 stays
        // 50.
        return (pageSize == null || pageSize <= 0 || pageSize > 100) ? 20 : pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public Map<String, Object> getRequestParams() {
        // Callers rely on the getters here, so the defaults above are what gets sent.
        Map<String, Object> map = new HashMap<>(32);
        map.put("pageId", getPageId());
        map.put("pageSize", this.getPageSize());
        return map;
    }

}
