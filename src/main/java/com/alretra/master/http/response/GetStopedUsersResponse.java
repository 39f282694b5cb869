package com.alretra.master.http.response;

import com.alretra.master.entity.UserInfo;

import java.util.List;

/**
 * Response wrapper carrying a plain list of users (the blacklist, or the users who praised my
 * works); getData returns null if never set.
 */
public class GetStopedUsersResponse extends BaseResponse {

	private List<UserInfo> data;

	public List<UserInfo> getData() {
		return data;
	}

	public void setData(List<UserInfo> data) {
		this.data = data;
	}

}
