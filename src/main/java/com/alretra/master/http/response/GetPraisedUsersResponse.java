/*
 * Response type holding a GetPraisedUsersData payload in data, added to the fields inherited from
 * BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.GetPraisedUsersData;

public class GetPraisedUsersResponse extends BaseResponse {

	private GetPraisedUsersData data;

	public GetPraisedUsersData getData() {
		return data;
	}

	public void setData(GetPraisedUsersData data) {
		this.data = data;
	}

}
