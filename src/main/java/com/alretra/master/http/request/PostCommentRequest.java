/*
 * Bundles a comment's text with two ids, one for the object the comment goes to and one for the
 * user. The three-argument constructor sets all three, while the empty one leaves the body null
 * and both ids at 0.
 */
package com.alretra.master.http.request;

/** 
* @ClassName: PostCommentRequest 
*  
*/
public class PostCommentRequest {
	private String body;
	private long toObjectId;
	private long toUserId;
	
	
	public PostCommentRequest(String body, long toObjectId, long toUserId) {
		super();
		this.body = body;
		this.toObjectId = toObjectId;
		this.toUserId = toUserId;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public long getToObjectId() {
		return toObjectId;
	}

	public void setToObjectId(long toObjectId) {
		this.toObjectId = toObjectId;
	}

	public long getToUserId() {
		return toUserId;
	}

	public void setToUserId(long toUserId) {
		this.toUserId = toUserId;
	}

	public PostCommentRequest() {
	}
}
