/*
 * Turns JSON response strings into InitMessage, LoginMessage and PayMessage beans, with one static
 * method per response kind. As a side effect, each method except parsePayInnerCallBack also copies
 * some fields into static WatchDog fields for other code to read later. Each method reads the
 * top-level Result flag first and reads the nested Data object only when that flag is true.
 * Callers get the bean back typed as Object and must cast it to the bean the method builds.
 */
package com.dordavex.rh.http;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParse {

	private final static String LOGTAG = "JSONParse";

	// 解析初始化公告
	public static Object parseInitMsg(String data) throws JSONException {
		InitMessage result = new InitMessage();

		// Malformed input makes this constructor throw JSONException, which passes straight to the
		// caller.
		JSONObject jsonObject = new JSONObject(data);

		// optBoolean returns false when Result is absent or not a boolean, so such a response is
		// handled as a failure.
		boolean r = jsonObject.optBoolean("Result");
		result.setResult(r);
		result.setMessage(jsonObject.optString("Msg"));
		// These two WatchDog fields are written whatever Result is, and optString gives an empty
		// string for a missing key.
		WatchDog.loginType = jsonObject.optString("Login");
		WatchDog.loginFalse = jsonObject.optString("Login_Msg");
		if (r) {
			// With Result true, a missing Data object makes getJSONObject throw JSONException,
			// unlike the opt reads around it.
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			result.setIfOpenSelf(dataObj.optString("ifOpenSelf"));
			result.setType(dataObj.optString("type"));
			result.setUpdate(dataObj.optBoolean("update"));
			result.setUrl(dataObj.optString("url"));
			result.setInfo(dataObj.optString("info"));
			WatchDog.adv = dataObj.optString("adv");
			JSONObject init = dataObj.optJSONObject("init");
			// When init is absent, pid and appkey keep whatever values they held before.
			if (init != null) {
				WatchDog.pid = init.optInt("pid");
				WatchDog.appkey = init.optString("appkey");
			}

		}
		return result;
	}

	// 解析登陆
	public static Object parseLogon(String data) throws JSONException {
		LoginMessage datas = new LoginMessage();
		JSONObject jsonObject = new JSONObject(data);

		boolean r = jsonObject.optBoolean("Result");
		datas.setResult(r);
		datas.setMessage(jsonObject.optString("Msg"));

		if (r) {
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			datas.setTimestamp(dataObj.optString("Timestamp"));
			datas.setUid(dataObj.optString("Uid"));
			datas.setUserName(dataObj.optString("Username"));
			datas.setSign(dataObj.optString("sign"));
			datas.setToken(dataObj.optString("Token"));
			datas.setVerifySign(dataObj.optString("VerifySign"));
			datas.setUserType(dataObj.optInt("UserType"));
		}
		// Token is read from the top level, not from Data, and is stored even when the login
		// failed.
		WatchDog.paytoken = jsonObject.optString("Token");
		return datas;
	}

	// 解析充值
	public static Object parsePay(String data) throws JSONException {
		PayMessage pm = new PayMessage();
		JSONObject jsonObject = new JSONObject(data);

		boolean r = jsonObject.optBoolean("Result");
		// Keeps Result as text in payType, next to the boolean stored in the bean.
		WatchDog.payType = jsonObject.optString("Result");

		pm.setResult(r);
		pm.setMessage(jsonObject.optString("Msg"));
		if (r) {
			JSONObject dataObj = jsonObject.getJSONObject("Data");
			// getString throws JSONException if ifOpenSelf is missing, while the sibling fields
			// fall back to empty strings.
			pm.setIfOpenSelf(dataObj.getString("ifOpenSelf"));
			pm.setUid(dataObj.optString("Uid"));
			pm.setOrderid(dataObj.optString("orderid"));
		} else {
			WatchDog.payFalse = jsonObject.optString("Msg");
		}
		return pm;
	}

	// 解析支付内回调
	public static Object parsePayInnerCallBack(String data)
			throws JSONException {
		PayMessage pm = new PayMessage();
		boolean r;
		JSONObject jsonObject = new JSONObject(data);
		// Only Result is read from the callback body, and the bean carries nothing else.
		r = jsonObject.optBoolean("Result");

		pm.setResult(r);
		return pm;
	}

}
