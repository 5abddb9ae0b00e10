package io.wellazo.core.page;

/**
 * Stand-in for io.wellazo.core: the page a caller asks for, numbered from 1.
 */
public class Page {

    private int pageNo = 1;

    private int pageSize = 10;

    public Page() {
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
