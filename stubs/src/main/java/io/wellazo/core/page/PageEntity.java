package io.wellazo.core.page;

/**
 * Stand-in for io.wellazo.core: the requested page as the pagination builder reads it; a page
 * number or size below 1 counts as 1.
 */
public class PageEntity {

    private int pageNo;

    private int pageSize;

    public static PageEntity from(Page page) {
        PageEntity pageEntity = new PageEntity();
        pageEntity.pageNo = Math.max(page.getPageNo(), 1);
        pageEntity.pageSize = Math.max(page.getPageSize(), 1);
        return pageEntity;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }
}
