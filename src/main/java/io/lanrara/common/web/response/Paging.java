package io.lanrara.common.web.response;

import java.io.Serializable;

/**
 * Page position of a paged result: page (1-based) and page size in; page count out of init().
 */
public class Paging implements Serializable {

    private static final long serialVersionUID = 1L;

    protected int page = 1;
    protected int pageSize = 20;
    protected int totalCount;
    protected int pageCount;

    public Paging() {
    }

    public Paging(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    /** Computes the page count from the total count and page size, and clamps the page into 1..pageCount. */
    public void init() {
        if (pageSize < 1) {
            pageSize = 1;
        }
        pageCount = Math.max(1, (totalCount + pageSize - 1) / pageSize);
        page = Math.min(Math.max(page, 1), pageCount);
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getPageCount() {
        return pageCount;
    }
}
