package com.alretra.master.entity;

/**
 * One comment of a work, as listed by api/comment/comments: the same record as a received comment.
 */
public class CommentsBean extends MyReceivedCommentsBean {
}
