package com.alretra.master.http.response;

import com.alretra.master.entity.UserInfo;

/**
 * Response wrapper carrying one user's profile; getData returns null if never set.
 */
public class GetUserInfoResponse extends BaseResponse {

	private UserInfo data;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

}
