package com.alretra.master.http.request;

import android.text.TextUtils;

import com.alretra.master.core.MasterApp;

/**
 * 每个请求都带的公共参数（HTTPHelper.addBaseParams 把它拼到 url 上）。
 * 目前只有登录 token，服务器靠它识别用户；未登录时为 null，不拼参数。
 * 
 * @ClassName: BaseRequestParams
 * 
 */
public class BaseRequestParams {
	private static BaseRequestParams instance;

	private String token;

	private BaseRequestParams() {
	}

	/**
	 * 每次调用都从 MasterApp 取当前 token，登录、退出后立即生效。
	 */
	public static BaseRequestParams getInstance() {
		if (instance == null)
			instance = new BaseRequestParams();
		String token = MasterApp.getToken();
		instance.token = TextUtils.isEmpty(token) ? null : token;
		return instance;
	}
}
