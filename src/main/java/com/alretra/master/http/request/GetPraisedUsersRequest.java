/*
 * Names one page of users who praised a gallery; the constructor takes the gallery id, then the
 * page, the reverse of CommentsRequest.
 */
package com.alretra.master.http.request;

/**
 * 给某相册点赞的用户（分页）
 * 
 * @ClassName: GetPraisedUsersRequest
 * 
 */
public class GetPraisedUsersRequest {
	/** 相册id */
	private long objectId;
	/** 页码，从1开始 */
	private int pageIndex;

	public GetPraisedUsersRequest(long objectId, int pageIndex) {
		super();
		this.objectId = objectId;
		this.pageIndex = pageIndex;
	}
}
