package com.alretra.master.entity;

import java.util.List;

/**
 * One page of works (square, discover, friends' feed); pageIndex is the page returned, pageCount the number of pages.
 */
public class PhotoGalleryData {

    private int pageIndex;
    private int pageCount;
    private List<PhotoGalleryBean> items;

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

    public List<PhotoGalleryBean> getItems() {
        return items;
    }

    public void setItems(List<PhotoGalleryBean> items) {
        this.items = items;
    }
}
