/*
 * The game's order request. DordavexSdk.pay posts appId, amount, serverId, rolename, level and
 * extraInfo. Sjyx.payment also passes amount and serverId on to Lehihi's PayParams. amount is a
 * string sent exactly as given, with no parsing or range check, and ApiAsyncTask posts a null
 * field as an empty string.
 */
package com.galneza.pay;

public class SjyxPaymentInfo {
	private int appId;
	private String appKey;
	private String agent;
	private String serverId;
	private String rolename;
	private String level;
	private String amount;
	private int multiple;
	private String extraInfo;
	private String uid;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}

	public String getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = extraInfo;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
