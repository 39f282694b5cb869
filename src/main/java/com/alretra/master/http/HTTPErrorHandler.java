/*
 * Shows toasts for a BaseResponse whose status is false, and does nothing when the status is true.
 */
package com.alretra.master.http;

import android.text.TextUtils;

import com.alretra.master.core.MasterApp;
import com.alretra.master.http.response.BaseResponse;
import com.alretra.master.utils.ToastUtils;

public class HTTPErrorHandler {

	public static void handler(BaseResponse response){
		if(!response.isStatus()){
			if(!TextUtils.isEmpty(response.getMessage()))
				ToastUtils.showTextToast(MasterApp.instance, response.getMessage());
			// This switch runs even after the server message is shown, so a failure with a message
			// gives two toasts. Error code 0 adds the network text, and any other code adds the
			// unknown text.
			switch (response.getErrorCode()) {
				case 0:
					ToastUtils.showTextToast(MasterApp.instance, "网络异常");
					break;
			
				default:
					ToastUtils.showTextToast(MasterApp.instance, "未知异常");
					break;
			}
		}
	}
}
