/*
 * Carries the platform's order reply. Sjyx.payment checks result, then gives orderid to Lehihi's
 * pay as the PayParams extendsinfo.
 */
package com.dordavex.rh.bean;

public class PayMessage {
	/**
	 * False makes Sjyx.payment stop and hand WatchDog.payFalse to the game's listener.
	 */
	private boolean result;
	private String message;
	private String ifOpenSelf;
	private String uid;
	private String orderid;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIfOpenSelf(String ifOpenSelf) {
		this.ifOpenSelf = ifOpenSelf;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
}
