package com.alretra.master.entity;

/**
 * What every page of a list carries: pageIndex is the page returned, pageCount the number of pages.
 */
public class PageData {

    private int pageIndex;
    private int pageCount;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
