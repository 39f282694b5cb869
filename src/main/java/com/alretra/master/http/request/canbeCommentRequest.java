/*
 * Wraps one flag, allow, which is read through isAllow; an instance built with the empty
 * constructor holds false until setAllow changes it.
 */
package com.alretra.master.http.request;

/** 
* @ClassName: canbeCommentRequest 
*  
*/
public class canbeCommentRequest {
	
	private boolean allow;

	public boolean isAllow() {
		return allow;
	}

	public canbeCommentRequest(boolean allow) {
		super();
		this.allow = allow;
	}

	public void setAllow(boolean allow) {
		this.allow = allow;
	}
	
	public canbeCommentRequest() {
		
	}
}
