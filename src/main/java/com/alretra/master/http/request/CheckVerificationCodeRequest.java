/*
 * Pairs a mobile number with the code sent to it; the constructor sets both and no accessor
 * exposes them.
 */
package com.alretra.master.http.request;

/**
 * 校验验证码
 * 
 * @ClassName: CheckVerificationCodeRequest
 * 
 */
public class CheckVerificationCodeRequest {
	private String mobile;
	private String verificationCode;

	public CheckVerificationCodeRequest(String mobile, String verificationCode) {
		super();
		this.mobile = mobile;
		this.verificationCode = verificationCode;
	}
}
