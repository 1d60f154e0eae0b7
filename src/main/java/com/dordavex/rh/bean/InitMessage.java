/*
 * Carries the platform's init reply. When result is false, Sjyx.initInterface hands message to
 * InitListener.fail. When it is true, message goes to InitListener.Success once Lehihi's init has
 * also succeeded.
 */
package com.dordavex.rh.bean;

public class InitMessage {
	private boolean result;
	private String message;
	private String ifOpenSelf;
	private String type;
	private boolean update;
	private String url;
	private String info;

	/**
	 * False stops Sjyx.initInterface before Lehihi's init runs.
	 */
	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setIfOpenSelf(String ifOpenSelf) {
		this.ifOpenSelf = ifOpenSelf;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
