/*
 * Carries a login's outcome to the game's ApiListenerInfo through Sjyx.handler. Sjyx.login's
 * wrapper shows the floating icon and the login notice only when getResult equals "success". The
 * comparison is made on the literal's side, so a null result counts as a failure and throws
 * nothing.
 */
package com.galneza.common;

/**
 * A login's outcome as the game gets it; result is "success" or "fail".
 */
public class LoginMessageInfo {
	private String message;
	private String result;
	private String sign;
	private String token;
	private String uid;
	private String userName;
	private String timestamp;
	private int userType;
	private String verifySign;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public void setVerifySign(String verifySign) {
		this.verifySign = verifySign;
	}
}
