package com.galneza.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's reply to a token login: a platform login with the channel's ids. A refused login
 * throws, so the listener gets onError.
 */
public class LoginMessage extends com.dordavex.rh.bean.LoginMessage {
	private String sdktoken;
	private String cid;
	private String cidToken;

	public LoginMessage(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		setMessage(object.optString("Msg"));
		if (!object.optBoolean("Result")) {
			throw new JSONException(getMessage());
		}
		JSONObject data = object.getJSONObject("Data");
		setResult(true);
		setTimestamp(data.optString("Timestamp"));
		setUid(data.optString("Uid"));
		setUserName(data.optString("Username"));
		setSign(data.optString("sign"));
		setToken(data.optString("Token"));
		setVerifySign(data.optString("VerifySign"));
		setUserType(data.optInt("UserType"));
		sdktoken = data.optString("SdkToken");
		cid = data.optString("Cid");
		cidToken = data.optString("CidToken");
	}

	public String getSdktoken() {
		return sdktoken;
	}

	public String getCid() {
		return cid;
	}

	public String getCidToken() {
		return cidToken;
	}
}
