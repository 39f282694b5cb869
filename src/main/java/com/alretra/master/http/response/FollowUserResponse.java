package com.alretra.master.http.response;

import com.alretra.master.entity.FollowUserData;

/**
 * Response wrapper carrying a FollowUserData payload; getData returns null if never set.
 */
public class FollowUserResponse extends BaseResponse {

	private FollowUserData data;

	/**
	 * @return the data
	 */
	public FollowUserData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(FollowUserData data) {
		this.data = data;
	}

}
