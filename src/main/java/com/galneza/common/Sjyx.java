/*
 * Gives the game static calls that drive two back ends. initInterface runs the platform's init,
 * then Lehihi's init with the credentials that reply left in WatchDog. login opens QwLogin and
 * waits for a result posted to handler. payment places a platform order, then pays it through
 * Lehihi. State lives in static fields shared with Sjyxrh, WatchDog, WebApi and AppConfig. payment
 * and setExtData read the uid and tokens stored there, so they belong after a successful login.
 */
package com.galneza.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dordavex.rh.bean.InitMessage;
import com.dordavex.rh.bean.PayMessage;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.http.ApiRequestListener;
import com.dordavex.rh.sdk.DordavexSdk;
import com.dordavex.rh.sdk.QwLogin;
import com.dordavex.rh.sdk.Sjyxrh;
import com.galneza.config.AppConfig;
import com.galneza.floatPoat.GiftBoxActivity;
import com.galneza.http.ApiAsyncTask;
import com.galneza.pay.SjyxPaymentInfo;
import com.galneza.user.LoginInfo;
import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.platform.lehihi.LehihiSDKApi;

/**
 * The game's one entry point: init, login, role data, payment and exit through the platform and
 * the Lehihi channel.
 */
public class Sjyx {
	/** what = 1 hands msg.obj, a LoginMessageInfo, to the login listener. */
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Other what values are ignored, as is any message arriving before a login has set the
			// listener. Because the handler uses the main looper, the listener runs on the UI
			// thread whichever thread sent the message.
			if (msg.what == 1 && Sjyxrh.apiRListener != null) {
				Sjyxrh.apiRListener.onSuccess(msg.obj);
			}
		}
	};
	public static UserApiListenerInfo useapiListenerInfo;
	/** The floating icon shown over the game once logged in; it opens the gift box. */
	public static View icon;
	/**
	 * Tracks the icon's visibility: true when showIcon shows it, false after a tap hides it.
	 */
	public static boolean isShow;

	public static void initInterface(final Activity activity, int appid, String appkey, String s, boolean b,
			final InitListener listener) {
		// Stored before the request, so setExtData's later posts carry this id even when init
		// fails.
		AppConfig.appId = appid;
		AppConfig.appKey = appkey;
		Sjyxrh.rhappid = appid;
		DordavexSdk.getInstance().init(activity, appid, appkey, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				final InitMessage message = (InitMessage) obj;
				if (!message.isResult()) {
					listener.fail(message.getMessage());
					return;
				}
				// WatchDog.pid and WatchDog.appkey are only filled by the platform reply parsed
				// just before this point, so the call must stay inside onSuccess.
				LehihiSDKApi.getInstance().doInit(activity, WatchDog.pid, WatchDog.appkey, new InitCallBack() {
					@Override
					public void onInitSuccess() {
						listener.Success(message.getMessage());
						new Noticedata(activity, "int");
					}

					@Override
					public void onInitFailure(String msg) {
						listener.fail(msg);
					}
				});
			}

			@Override
			public void onFail(int statusCode) {
				// The number after the prefix is ApiAsyncTask's HTTP status, or -1 when the
				// request or parse failed.
				listener.fail("网络错误:" + statusCode);
			}
		});
	}

	public static void login(final Activity activity, LoginInfo info, final ApiListenerInfo listener) {
		// Replaces any earlier login's listener, so only the latest login call hears the result.
		// handler reads this field when the result arrives.
		Sjyxrh.apiRListener = new ApiListenerInfo() {
			@Override
			public void onSuccess(Object obj) {
				listener.onSuccess(obj);
				// The game's callback runs first and for every result. The icon and the notice
				// follow only on "success".
				if ("success".equals(((LoginMessageInfo) obj).getResult())) {
					showIcon(activity);
					new Noticedata(activity, "login");
				}
			}
		};
		// Returns at once. The game's listener runs only when a what = 1 message later reaches
		// handler.
		activity.startActivity(new Intent(activity, QwLogin.class));
	}

	private static void showIcon(final Activity activity) {
		// onDestroy clears icon, so the first login after it builds a new view for the current
		// activity. Later logins only make the existing view visible.
		if (icon == null) {
			ImageView image = new ImageView(activity);
			image.setImageResource(AppConfig.resourceId(activity, "sj_float_icon", "drawable"));
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap hides the icon, and showIcon is what makes it visible again.
					isShow = false;
					v.setVisibility(View.GONE);
					activity.startActivity(new Intent(activity, GiftBoxActivity.class));
				}
			});
			// Laid over the activity's content at the start edge, vertically centred, and sized to
			// the drawable.
			activity.addContentView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
			icon = image;
		}
		isShow = true;
		icon.setVisibility(View.VISIBLE);
	}

	/** Posts the role's data for the logged-in user. */
	public static void setExtData(Context context, String zoneId, String type, String roleId, String roleName,
			String level, String serverId, String serverName, String balance, String vip, String partyName) {
		// No listener is passed, so ApiAsyncTask drops both the reply and any failure. Null values
		// are posted as empty strings.
		new ApiAsyncTask(context, "role", null, "appid", String.valueOf(AppConfig.appId), "uid", WebApi.RH_UID,
				"zoneid", zoneId, "type", type, "roleid", roleId, "rolename", roleName, "level", level, "serverid",
				serverId, "servername", serverName, "balance", balance, "vip", vip, "partyname", partyName).execute();
	}

	/** Orders on the platform, then pays the order on Lehihi's page; the listener gets the outcome's message. */
	public static void payment(final Activity activity, final SjyxPaymentInfo info, final ApiListenerInfo listener) {
		DordavexSdk.getInstance().pay(activity, info, new ApiRequestListener() {
			@Override
			public void onSuccess(Object obj) {
				PayMessage message = (PayMessage) obj;
				// Every outcome reaches the game through onSuccess as a string, including a
				// refusal, a Lehihi failure or a network failure. Only the message tells them
				// apart.
				if (!message.isResult()) {
					listener.onSuccess(WatchDog.payFalse);
					return;
				}
				PayParams params = new PayParams();
				// The Lehihi session comes from WatchDog, amount and serverId pass through from
				// the game's request unchanged, and the platform's order id goes in as
				// extendsinfo.
				params.setUsername(WatchDog.lhh_userName);
				params.setToken(WatchDog.lhh_token);
				params.setAmount(info.getAmount());
				params.setServerid(info.getServerId());
				params.setExtendsinfo(message.getOrderid());
				LehihiSDKApi.getInstance().pay(activity, params, new PayCallBack() {
					@Override
					public void onPaySuccess(String msg) {
						listener.onSuccess(msg);
					}

					@Override
					public void onPayFailure(String msg) {
						listener.onSuccess(msg);
					}
				});
			}

			@Override
			public void onFail(int statusCode) {
				// The order request failed at the network or parse step, and the number is the
				// HTTP status or -1.
				listener.onSuccess("下单失败:" + statusCode);
			}
		});
	}

	/** A confirmed exit finishes the game activity. */
	public static void exit(final Activity activity, final ExitListener listener) {
		LehihiSDKApi.getInstance().exit(activity, new ExitCallBack() {
			@Override
			public void onExit() {
				listener.ExitSuccess("退出游戏");
				// Runs after ExitSuccess, so the game hears of the exit before its activity
				// closes.
				activity.finish();
			}

			@Override
			public void onCancel() {
				listener.fail("取消退出");
			}
		}, null);
	}

	public static void setUserListener(final UserApiListenerInfo listener) {
		useapiListenerInfo = listener;
		// Each call registers a new ReLoginCallBack with Lehihi and replaces useapiListenerInfo. A
		// Lehihi re-login request reaches the game as onLogout with a fixed message.
		LehihiSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
			@Override
			public void onReLogin() {
				listener.onLogout("切换账号");
			}
		});
	}

	/** The splash: a full-screen image that goes away after two seconds. */
	public static void startWelcomanie(Activity activity) {
		// Must be called on the main thread, since it builds views. The dismiss is posted to
		// handler's main looper 2000 ms later.
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
		ImageView image = new ImageView(activity);
		image.setImageResource(AppConfig.resourceId(activity, "sj_welcome", "drawable"));
		dialog.setContentView(image);
		dialog.show();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				dialog.dismiss();
			}
		}, 2000);
	}

	/**
	 * Of the lifecycle hooks from here on, only onDestroy has a body.
	 */
	public static void applicationInit(Context context) {
	}

	public static void applicationDestroy(Context context) {
	}

	public static void onDestroy(Activity activity) {
		// Drops the destroyed activity's view so that showIcon builds a fresh one. isShow keeps
		// its value.
		icon = null;
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onstop(Activity activity) {
	}

	public static void onNewIntent(Intent intent) {
	}

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	}
}
