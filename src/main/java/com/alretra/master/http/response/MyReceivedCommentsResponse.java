/*
 * Response type holding a MyReceivedCommentsData payload in data, added to the fields inherited
 * from BaseResponse.
 */
package com.alretra.master.http.response;

import com.alretra.master.entity.MyReceivedCommentsData;

public class MyReceivedCommentsResponse extends BaseResponse {

	private MyReceivedCommentsData data;

	public MyReceivedCommentsData getData() {
		return data;
	}

	public void setData(MyReceivedCommentsData data) {
		this.data = data;
	}

}
