/*
 * Demo activity for the Sjyx facade: eight buttons call init, login, extra role data, four
 * payments and exit. Every lifecycle callback is forwarded to the matching Sjyx method. onCreate
 * builds the views, shows the splash through startWelcomanie, runs applicationInit and registers a
 * user listener that logs in again after a logout. The back key is routed to Sjyx.exit instead of
 * closing the activity, and login and payment results only reach logcat under the tag "kk".
 */
package com.galneza.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.galneza.common.ApiListenerInfo;
import com.galneza.common.ExitListener;
import com.galneza.common.InitListener;
import com.galneza.common.LoginMessageInfo;
import com.galneza.common.Sjyx;
import com.galneza.common.UserApiListenerInfo;
import com.galneza.config.AppConfig;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;

public class MainActivity1 extends Activity {
	private Button button1, button2, button3, button4, button5, button6,
			button7, button8;
	/**
	 * appid and appkey feed every init, login and payment call below, so each request carries the
	 * values set here.
	 */
	private int appid = 0;
	private String appkey = "YOUR_APP_KEY";

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Branches are tested in the order button1, 3, 2, 4, 7, 8, 5, 6, and a view matching
			// none of them is ignored.
			if (v.equals(button1)) {
				// Both init callbacks only show a toast; the success toast appends the message the
				// SDK returns.
				Sjyx.initInterface(MainActivity1.this, appid, appkey, "", true,
						new InitListener() {
							
							@Override
							public void fail(String msg) {
								Toast.makeText(MainActivity1.this, "初始化失败！", Toast.LENGTH_SHORT)
								.show();
								
							}
							
							@Override
							public void Success(String msg) {
								Toast.makeText(MainActivity1.this, "初始化成功！" + msg, Toast.LENGTH_SHORT)
								.show();
								
							}
						});
			} else if (v.equals(button3)) {
				// Builds the login request from appid and appkey, with an empty agent and server
				// id and landscape orientation.
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.getAgent();
				loginInfo.setAppkey(appkey);
				loginInfo.setAgent("");
				loginInfo.setServer_id("");
				loginInfo.setOritation("landscape");
				Sjyx.login(MainActivity1.this, loginInfo, new ApiListenerInfo() {

					@Override
					public void onSuccess(Object obj) {
						// A null result is skipped; otherwise the LoginMessageInfo fields are only
						// written to the log.
						if (obj != null) {
							LoginMessageInfo data = (LoginMessageInfo) obj;
							String result = data.getResult();
							String msg = data.getMessage();
							String userName = data.getUserName();
							String uid = data.getUid();
							String timeStamp = data.getTimestamp();
							Log.i("kk", "登录结果result:" + result + "|msg:" + msg
									+ "|username:" + userName + "|uid:" + uid
									+ "|timeStamp:" + timeStamp);

						}
					}
				});

			} else if (v.equals(button2)) {
				// Sends role data for the "enterServer" event as fixed positional strings, whose
				// meaning is defined by Sjyx.setExtData.
				Sjyx.setExtData(MainActivity1.this, "", "enterServer", "123",
						"七仔", "80", "1", "55区", "25", "vip9", "49工会");

			} else if (v.equals(button4)) {
				// 充值接口--必要参数
				SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
				payInfo.setAppId(appid);
				payInfo.setAppKey(appkey);
				payInfo.setAgent("");
				payInfo.setServerId("79");
				payInfo.setRolename("四九游");
				payInfo.setLevel("26");
				// The four payment buttons differ only in this string amount: "1" here, "6" for
				// button7, "30" for button8 and "0.01" for button6, each with multiple 100.
				payInfo.setAmount("1");
				payInfo.setMultiple(100);
				payInfo.setExtraInfo("");
				payInfo.setUid("");
				Sjyx.payment(MainActivity1.this, payInfo, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Log.i("kk", "充值成功" + obj.toString());
						}
					}
				});
			}  else if (v.equals(button7)) {
				// 充值接口--必要参数
				SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
				// The setters run in a different order here, but the request ends up with the same
				// fields as button4 apart from the amount.
				payInfo.setMultiple(100);
				payInfo.setAppId(appid);
				payInfo.setAppKey(appkey);
				payInfo.setAgent("");
				payInfo.setServerId("79");
				payInfo.setRolename("四九游");
				payInfo.setLevel("26");
				payInfo.setAmount("6");
				payInfo.setExtraInfo("");
				payInfo.setUid("");
				Sjyx.payment(MainActivity1.this, payInfo, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Log.i("kk", "充值成功" + obj.toString());
						}
					}
				});
			} else if (v.equals(button8)) {
				// 充值接口--必要参数
				SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
				payInfo.setAppId(appid);
				payInfo.setAppKey(appkey);
				payInfo.setAgent("");
				payInfo.setServerId("79");
				payInfo.setRolename("四九游");
				payInfo.setLevel("26");
				payInfo.setAmount("30");
				payInfo.setExtraInfo("");
				payInfo.setUid("");
				payInfo.setMultiple(100);
				Sjyx.payment(MainActivity1.this, payInfo, new ApiListenerInfo() {
					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Log.i("kk", "充值成功" + obj.toString());
						}
					}
				});
			} else if (v.equals(button5)) {
				// Both exit callbacks are empty, so nothing follows here after exit success or
				// failure.
				Sjyx.exit(MainActivity1.this, new ExitListener() {

					@Override
					public void fail(String msg) {

					}

					@Override
					public void ExitSuccess(String msg) {

					}
				});
			} else if (v.equals(button6)) {
				SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
				payInfo.setAppId(appid);
				payInfo.setAppKey(appkey);
				payInfo.setAgent("");
				payInfo.setServerId("79");
				payInfo.setRolename("四九游");
				payInfo.setLevel("26");
				payInfo.setAmount("0.01");
				payInfo.setExtraInfo("");
				payInfo.setUid("");
				payInfo.setMultiple(100);
				Sjyx.payment(MainActivity1.this, payInfo, new ApiListenerInfo() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							Log.i("kk", "充值成功" + obj.toString());
						}
					}
				});

			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(AppConfig.resourceId(this, "activity_main", "layout"));
		initView();
		// 闪屏
		Sjyx.startWelcomanie(this);
		Sjyx.applicationInit(this);

		// Registered once in onCreate. On logout it rebuilds the same LoginInfo as button3 and
		// calls Sjyx.login again, so a logout leads straight back to the login flow.
		Sjyx.setUserListener(new UserApiListenerInfo() {

			@Override
			public void onLogout(Object obj) {
				super.onLogout(obj);
				LoginInfo loginInfo = new LoginInfo();
				loginInfo.setAppid(appid);
				loginInfo.getAgent();
				loginInfo.setAppkey(appkey);
				loginInfo.setAgent("");
				loginInfo.setServer_id("");
				loginInfo.setOritation("landscape");
				Sjyx.login(MainActivity1.this, loginInfo, new ApiListenerInfo() {

					@Override
					public void onSuccess(Object obj) {
						if (obj != null) {
							LoginMessageInfo data = (LoginMessageInfo) obj;
							String result = data.getResult();
							String msg = data.getMessage();
							String userName = data.getUserName();
							String uid = data.getUid();
							String timeStamp = data.getTimestamp();
							Log.i("kk", "登录结果result:" + result + "|msg:" + msg
									+ "|username:" + userName + "|uid:" + uid
									+ "|timeStamp:" + timeStamp);

						}
					}
				});
			}
		});
	}

	private void initView() {

		button1 = findViewById(AppConfig.resourceId(this, "button1",
				"id"));

		button2 = findViewById(AppConfig.resourceId(this, "button2",
				"id"));

		button3 = findViewById(AppConfig.resourceId(this, "button3",
				"id"));

		button4 = findViewById(AppConfig.resourceId(this, "button4",
				"id"));

		button5 = findViewById(AppConfig.resourceId(this, "button5",
				"id"));

		button6 = findViewById(AppConfig.resourceId(this, "button6",
				"id"));

		button7 = findViewById(AppConfig.resourceId(this, "button7",
				"id"));

		button8 = findViewById(AppConfig.resourceId(this, "button8",
				"id"));

		// All eight buttons share clickListener, which tells them apart by identity.
		button1.setOnClickListener(clickListener);
		button4.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
		button3.setOnClickListener(clickListener);
		button5.setOnClickListener(clickListener);

		button6.setOnClickListener(clickListener);
		button7.setOnClickListener(clickListener);
		button8.setOnClickListener(clickListener);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so the activity closes only if Sjyx.exit closes it; every
		// other key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Sjyx.exit(MainActivity1.this, new ExitListener() {

				@Override
				public void fail(String msg) {

				}

				@Override
				public void ExitSuccess(String msg) {

				}
			});

			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	// activity回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Called after the framework call, so Sjyx receives every activity result delivered to
		// this activity.
		Sjyx.onActivityResult(MainActivity1.this, requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		// Each lifecycle hook calls super first and then its Sjyx counterpart.
		super.onResume();

		Sjyx.onResume(MainActivity1.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// applicationDestroy runs before onDestroy, as the counterpart to applicationInit in
		// onCreate.
		Sjyx.applicationDestroy(this);
		Sjyx.onDestroy(MainActivity1.this);

	}

	// onNewIntent
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is not called, so getIntent() still returns the launching intent, and only
		// Sjyx sees the new one.
		Sjyx.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		Sjyx.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		Sjyx.onRestart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();

		Sjyx.onstop(this);
	}

}
