package io.wellazo.core.page;

/**
 * Stand-in for the maker's framework (stubs/): the page a query asks for, the first page of 20
 * unless set.
 */
public class Page {

    private int currentPage = 1;

    private int pageSize = 20;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
