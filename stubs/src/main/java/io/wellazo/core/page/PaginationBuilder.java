package io.wellazo.core.page;

import java.util.List;

/**
 * Stand-in for io.wellazo.core: works out the limit of a page and wraps its rows. A page past the
 * last one is read as the last page.
 */
public class PaginationBuilder {

    public static LimitEntity getLimitItem(Integer totalCount, PageEntity pageEntity) {
        int pageNo = pageNo(totalCount, pageEntity);
        return new LimitEntity((pageNo - 1) * pageEntity.getPageSize(), pageEntity.getPageSize());
    }

    public static <T> Pagination<T> build(List<T> dataList, Integer totalCount, PageEntity pageEntity) {
        return new Pagination<T>(dataList, totalCount, pageNo(totalCount, pageEntity), pageEntity.getPageSize(),
                pageCount(totalCount, pageEntity));
    }

    static int pageCount(int totalCount, PageEntity pageEntity) {
        return (totalCount + pageEntity.getPageSize() - 1) / pageEntity.getPageSize();
    }

    static int pageNo(int totalCount, PageEntity pageEntity) {
        return Math.max(1, Math.min(pageEntity.getPageNo(), pageCount(totalCount, pageEntity)));
    }
}
