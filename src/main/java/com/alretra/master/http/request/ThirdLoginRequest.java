/*
 * Takes three Strings: the platform key, that platform's access token, then its user id; all share
 * one type, so the order must be kept at call sites.
 */
package com.alretra.master.http.request;

/**
 * 第三方登录
 * 
 * @ClassName: ThirdLoginRequest
 * 
 */
public class ThirdLoginRequest {
	/** HTTPConst.ACCOUNTTYPEKEY_QQ / _WEIXIN / _WEIBO */
	private String accountTypeKey;
	private String accessToken;
	/** 第三方平台的用户id */
	private String openId;

	public ThirdLoginRequest(String accountTypeKey, String accessToken, String openId) {
		super();
		this.accountTypeKey = accountTypeKey;
		this.accessToken = accessToken;
		this.openId = openId;
	}
}
