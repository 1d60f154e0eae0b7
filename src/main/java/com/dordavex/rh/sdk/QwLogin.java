/*
 * Runs a two-step login. A button tap calls the Lehihi SDK, and that SDK's success callback hands
 * uid, username and token to DordavexSdk.getInstance().login. The second call's listener converts
 * the reply into a LoginMessageInfo for Sjyxrh.apiRListener before the activity finishes. The
 * static context field lets dismiss() close the current instance from other code.
 */
package com.dordavex.rh.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dordavex.rh.bean.LoginMessage;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.platform.lehihi.LehihiSDKApi;

/**
 * Full-screen activity with one button. It logs in through the Lehihi SDK, passes the result on to
 * the DordavexSdk login, and finishes once that second call answers.
 */
public class QwLogin extends Activity {

	private Button btn_lb_login;
	/**
	 * Holds the live instance for dismiss(); it is set in onCreate and cleared in onDestroy.
	 */
	private static Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "sj_lb_login", "layout"));
		initView();
		context = this;
		Log.i("kk", "lhh qwlogin onCreate");
	}

	private void initView() {
		btn_lb_login = findViewById(AppConfig.resourceId(QwLogin.this,
				"btn_lblogin", "id"));
		btn_lb_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				lbLogin();
			}
		});
	}

	/**
	 * 乐嗨嗨登录
	 */
	protected void lbLogin() {
		LehihiSDKApi.getInstance().login(this, new LoginCallBack() {

			@Override
			public void onLoginSuccess(String uid, String username, String token) {
				Log.i("kk", "onLoginSuccess");
				// The Lehihi username and token are stored in WatchDog before the second login
				// starts.
				WatchDog.lhh_userName = username;
				WatchDog.lhh_token = token;
				sendLoginMsg(token, uid, username);
			}

			@Override
			public void onLoginFailure(String message) {
				// Failure and cancel only log, which leaves the activity open so the user can tap
				// the button again.
				Log.i("kk", "onLoginFailure message:" + message);
			}

			@Override
			public void onLoginCancel() {
				Log.i("kk", "onLoginCancel");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("kk", "lhh qwlogin onResume");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.i("kk", "lhh qwlogin onPause");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the field only while it still points at this instance, so a newer QwLogin that
		// already replaced it stays reachable by dismiss().
		if (context == this) {
			context = null;
		}
		Log.i("kk", "lhh qwlogin onDestroy");
	}

	protected static void dismiss() {
		if (null != context) {
			((Activity) context).finish();
		}
	}

	//发送登陆信息到统一平台
	private void sendLoginMsg(final String token, String uid, String username) {

		// Only the app id, uid, username and token carry values; the remaining string arguments
		// are sent empty.
		DordavexSdk.getInstance().login(
				this,
				Sjyxrh.rhappid,
				uid,
				"",
				username,
				token,
				"",
				"",
				"",
				"",
				new ApiRequestListener() {
					@Override
					public void onSuccess(Object obj) {
						try {
							LoginMessage message = (LoginMessage) obj;
							LoginMessageInfo loginMessage = new LoginMessageInfo();
							loginMessage.setMessage(message.getMessage());
							// The boolean result becomes the text "success" or "fail" carried by
							// LoginMessageInfo.
							loginMessage.setResult(message.isResult() ? "success"
									: "fail");
							loginMessage.setSign(message.getSign());
							loginMessage.setToken(message.getToken());
							loginMessage.setUid(message.getUid());
							WebApi.RH_UID = message.getUid();
							loginMessage.setUserName(message.getUserName());
							loginMessage.setTimestamp(message.getTimestamp());
							loginMessage.setUserType(message.getUserType());
							loginMessage.setVerifySign(message.getVerifySign());
							Sjyxrh.apiRListener.onSuccess(loginMessage);
							// After the result is forwarded, a null or empty unified uid calls the
							// registered user listener's onLogout with a fixed message.
							if (((WebApi.RH_UID == null || WebApi.RH_UID
									.equals(""))
									&& Sjyx.useapiListenerInfo != null)) {
								Sjyx.useapiListenerInfo.onLogout("切换账号");
							}
							// Any exception thrown above, for example by the cast, is swallowed
							// and skips this finish(), so the activity then stays open.
							finish();

						} catch (Exception e) {
						}

					}

					@Override
					public void onFail(int statusCode) {
						// statusCode is not used; the caller still gets a LoginMessageInfo through
						// onSuccess, with result "fail" and no other fields set.
						LoginMessageInfo loginMessage = new LoginMessageInfo();
						loginMessage.setResult("fail");
						Sjyxrh.apiRListener.onSuccess(loginMessage);
						finish();
					}
				});

	}
}
