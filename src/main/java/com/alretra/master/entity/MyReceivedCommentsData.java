package com.alretra.master.entity;

import java.util.List;

/**
 * The comments others left on the user's works (api/comment/myReceivedComments).
 */
public class MyReceivedCommentsData {

    private List<MyReceivedCommentsBean> comments;

    public List<MyReceivedCommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<MyReceivedCommentsBean> comments) {
        this.comments = comments;
    }
}
