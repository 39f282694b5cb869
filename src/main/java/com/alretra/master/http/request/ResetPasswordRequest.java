/*
 * The constructor order is code, new password, mobile, unlike RegisterRequest, which starts with
 * mobile; all are Strings, so a misordered call still compiles.
 */
package com.alretra.master.http.request;

/**
 * 找回密码（重设密码）
 * 
 * @ClassName: ResetPasswordRequest
 * 
 */
public class ResetPasswordRequest {
	private String verificationCode;
	/** 新密码 */
	private String password;
	private String mobile;

	public ResetPasswordRequest(String verificationCode, String password, String mobile) {
		super();
		this.verificationCode = verificationCode;
		this.password = password;
		this.mobile = mobile;
	}
}
