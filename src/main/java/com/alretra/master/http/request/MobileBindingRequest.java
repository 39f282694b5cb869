/*
 * The constructor takes the new number, the verification code and the current password in that
 * order, all Strings, so a swapped call still compiles.
 */
package com.alretra.master.http.request;

/**
 * 绑定手机号
 * 
 * @ClassName: MobileBindingRequest
 * 
 */
public class MobileBindingRequest {
	/** 新手机号 */
	private String mobile;
	private String verificationCode;
	/** 当前密码 */
	private String password;

	public MobileBindingRequest(String mobile, String verificationCode, String password) {
		super();
		this.mobile = mobile;
		this.verificationCode = verificationCode;
		this.password = password;
	}
}
