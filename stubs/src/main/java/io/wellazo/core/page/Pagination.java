package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for io.wellazo.core: one page of rows with its figures.
 */
public class Pagination<T> {

    private List<T> dataList;

    private int totalCount;

    private int pageNo;

    private int pageSize;

    private int pageCount;

    public Pagination(List<T> dataList, int totalCount, int pageNo, int pageSize, int pageCount) {
        this.dataList = dataList;
        this.totalCount = totalCount;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.pageCount = pageCount;
    }

    public List<T> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }
}
