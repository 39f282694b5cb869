package com.alretra.master.http.response;

/**
 * Fields every reply carries: status true on success; otherwise message (may be empty) and
 * errorCode say why. Subclasses add their own data.
 */
public class BaseResponse {

	private boolean status;

	private String message;

	private int errorCode;

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

}
