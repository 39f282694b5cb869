/*
 * Holds the single comment id to delete; it cannot change after construction.
 */
package com.alretra.master.http.request;

/**
 * 删除评论
 * 
 * @ClassName: DeleteCommentRequest
 * 
 */
public class DeleteCommentRequest {
	private long commentId;

	public DeleteCommentRequest(long commentId) {
		super();
		this.commentId = commentId;
	}
}
