/*
 * Holds the single notice id to delete, set once by the constructor.
 */
package com.alretra.master.http.request;

/**
 * 删除通知
 * 
 * @ClassName: DeleteNoticeRequest
 * 
 */
public class DeleteNoticeRequest {
	private long noticeId;

	public DeleteNoticeRequest(long noticeId) {
		super();
		this.noticeId = noticeId;
	}
}
