package com.alretra.master.entity;

import java.util.List;

/**
 * One page of one user's works; pageIndex is the page returned, pageCount the number of pages.
 */
public class UserPhotoGalleryData {

    private int pageIndex;
    private int pageCount;
    private List<PhotoGalleryBean> blogs;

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

    public List<PhotoGalleryBean> getBlogs() {
        return blogs;
    }

    public void setBlogs(List<PhotoGalleryBean> blogs) {
        this.blogs = blogs;
    }
}
