/*
 * Paging counters come from PageData; this class adds only the list of comments on the page
 * returned.
 */
package com.alretra.master.entity;

import java.util.List;

/**
 * One page of a work's comments.
 */
public class CommentsData extends PageData {

    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }
}
