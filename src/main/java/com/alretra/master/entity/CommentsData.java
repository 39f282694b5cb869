package com.alretra.master.entity;

import java.util.List;

/**
 * One page of a work's comments; pageIndex is the page returned, pageCount the number of pages.
 */
public class CommentsData {

    private int                pageIndex;
    private int                pageCount;
    private List<CommentsBean> comments;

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

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
