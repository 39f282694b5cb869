/*
 * Callback whose one method receives the finished BaseResponse.
 */
package com.alretra.master.http;

import com.alretra.master.http.response.BaseResponse;

public interface HTTPHandler {

	void onFinish(BaseResponse response);
	
}
