package com.galneza.user;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The platform's notice: show_type "0" as a dialog at init, "1" as a page at login.
 */
public class Noticed {
	public String show_type = "";
	private boolean result;
	private String url;
	private String title;

	public Noticed(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		result = object.optBoolean("Result");
		JSONObject data = object.optJSONObject("Data");
		if (data != null) {
			show_type = data.optString("show_type");
			url = data.optString("url");
			title = data.optString("title");
		}
	}

	public boolean isResult() {
		return result;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}
}
