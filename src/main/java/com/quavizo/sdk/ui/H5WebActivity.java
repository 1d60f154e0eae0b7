package com.quavizo.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavizo.sdk.callback.ExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.callback.PayCallBack;
import com.quavizo.sdk.callback.ReLoginCallBack;
import com.quavizo.sdk.platform.lehihi.LehihiSDKApi;

/**
 * Shows one of Lehihi's pages: login (type 2), pay (type 1) or exit (type -1). The page reports
 * through lhh:// links (login, pay, exit, close, relogin), each answered to the kept callback.
 */
public class H5WebActivity extends Activity {
    /**
     * Static so it outlives the Intent. The casts in answer and cancel need it to match the type,
     * so a pay page (type 1) given a LoginCallBack would throw ClassCastException on back.
     */
    private static Object callBack;
    private int type;

    public static void goToWebActivity(Activity activity, String url, int type, Object callBack) {
        H5WebActivity.callBack = callBack;
        Intent intent = new Intent(activity, H5WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives 0, and cancel treats 0 like any type other than 1 or 2, such as
        // the exit page's -1, by calling ExitCallBack.onCancel.
        type = getIntent().getIntExtra("type", 0);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load ordinary pages itself.
                if (!url.startsWith("lhh://")) {
                    return false;
                }
                answer(Uri.parse(url));
                finish();
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    private void answer(Uri uri) {
        String host = uri.getHost();
        String msg = uri.getQueryParameter("msg");
        if ("login".equals(host)) {
            String token = uri.getQueryParameter("token");
            // An empty or absent token counts as failure even when uid and username are present.
            if (TextUtils.isEmpty(token)) {
                ((LoginCallBack) callBack).onLoginFailure(msg);
            } else {
                ((LoginCallBack) callBack).onLoginSuccess(uri.getQueryParameter("uid"), uri.getQueryParameter("username"), token);
            }
        } else if ("pay".equals(host)) {
            // Only state exactly "1" is success. A missing state or "0" gives onPayFailure(msg),
            // where msg may be null.
            if ("1".equals(uri.getQueryParameter("state"))) {
                ((PayCallBack) callBack).onPaySuccess(msg);
            } else {
                ((PayCallBack) callBack).onPayFailure(msg);
            }
        } else if ("exit".equals(host)) {
            ((ExitCallBack) callBack).onExit();
        } else if ("relogin".equals(host)) {
            // relogin goes to the listener kept by LehihiSDKApi, not the stored callback, and
            // nothing is called when none is set.
            ReLoginCallBack reLoginCallBack = LehihiSDKApi.getInstance().getReLoginCallBack();
            if (reLoginCallBack != null) {
                reLoginCallBack.onReLogin();
            }
        } else {
            cancel();
        }
    }

    private void cancel() {
        if (type == 2) {
            ((LoginCallBack) callBack).onLoginCancel();
        } else if (type == 1) {
            ((PayCallBack) callBack).onPayFailure("取消支付");
        } else {
            ((ExitCallBack) callBack).onCancel();
        }
    }

    /**
     * Back cancels and closes the page instead of going back in the WebView's history.
     */
    @Override
    public void onBackPressed() {
        cancel();
        finish();
    }
}
