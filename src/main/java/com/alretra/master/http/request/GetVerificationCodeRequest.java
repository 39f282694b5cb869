/*
 * Asks for a code to be sent to a mobile number; action is a free String, so callers must pass one
 * of the expected constants.
 */
package com.alretra.master.http.request;

/**
 * 获取短信验证码
 * 
 * @ClassName: GetVerificationCodeRequest
 * 
 */
public class GetVerificationCodeRequest {
	private String mobile;
	/** 用途：HTTPConst.ACTION_REGISTER 或 ACTION_RESETPWD */
	private String action;

	public GetVerificationCodeRequest(String mobile, String action) {
		super();
		this.mobile = mobile;
		this.action = action;
	}
}
