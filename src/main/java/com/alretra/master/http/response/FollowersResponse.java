package com.alretra.master.http.response;

import com.alretra.master.entity.FollowersData;

/**
 * Response wrapper carrying a FollowersData payload; getData returns null if never set.
 */
public class FollowersResponse extends BaseResponse {

	private FollowersData data;

	/**
	 * @return the data
	 */
	public FollowersData getData() {
		return data;
	}

	/**
	 * @param data
	 *            the data to set
	 */
	public void setData(FollowersData data) {
		this.data = data;
	}

}
