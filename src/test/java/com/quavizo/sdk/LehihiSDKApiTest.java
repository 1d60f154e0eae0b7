package com.quavizo.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.galneza.demo.MainActivity1;
import com.quavizo.sdk.callback.InitCallBack;
import com.quavizo.sdk.callback.LocalExitCallBack;
import com.quavizo.sdk.callback.LoginCallBack;
import com.quavizo.sdk.model.PayParams;
import com.quavizo.sdk.platform.lehihi.LehihiSDKApi;
import com.quavizo.sdk.ui.H5WebActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.Harness;

/** What the demo's flows don't take: the update check and the cancel paths. */
public class LehihiSDKApiTest extends Harness {
    /**
     * One list per test instance, so callbacks from other tests never mix in.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // A server version of 2 makes init offer an update. Confirming it opens a download dialog
        // that reaches 下载完成 and 100%, then starts the installer on a file as large as the server's
        // APK.
        server.version = 2;
        server.showType = "";
        MainActivity1 main = initDemo();
        ShadowDialog.getLatestDialog().findViewById(id(main, "btn_confirm")).performClick();
        Dialog download = ShadowDialog.getLatestDialog();
        TextView speed = download.findViewById(id(main, "tv_net_speed"));
        idleUntil(() -> "下载完成".contentEquals(speed.getText()));
        assertEquals("100%", ((TextView) download.findViewById(id(main, "tv_progress"))).getText().toString());
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Files.size(Paths.get(server.apk)), new File(install.getData().getPath()).length());
    }

    /**
     * doInit given "wrong" gets the server's refusal, and its message 签名错误 reaches onInitFailure.
     */
    @Test
    public void failingInitReplyGivesInitFailure() throws Exception {
        LehihiSDKApi.getInstance().doInit(launch(MainActivity1.class, null), 1, "wrong", new InitCallBack() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(String message) {
                calls.add(message);
            }
        });
        idleUntil(() -> calls.contains("签名错误"));
    }

    /**
     * Back on the login page calls only onLoginCancel. exit with a LocalExitCallBack answers
     * through onLocalExit, and pay with only a server id opens nothing. The list is checked
     * without idling, so both callbacks must already have run.
     */
    @Test
    public void backCancelsLoginLocalExitAndPayWithoutOrderOpensNothing() throws Exception {
        MainActivity1 main = initDemo();
        LehihiSDKApi api = LehihiSDKApi.getInstance();
        api.login(main, new LoginCallBack() {
            @Override
            public void onLoginSuccess(String uid, String username, String token) {
                calls.add("success");
            }

            @Override
            public void onLoginFailure(String message) {
                calls.add("failure");
            }

            @Override
            public void onLoginCancel() {
                calls.add("cancel");
            }
        });
        H5WebActivity page = next(main, H5WebActivity.class);
        // The login page has type 2, so back reaches onLoginCancel before the page finishes.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        api.exit(main, null, new LocalExitCallBack() {
            @Override
            public void onLocalExit() {
                calls.add("local exit");
            }
        });
        PayParams params = new PayParams();
        params.setServerid("79");
        api.pay(main, params, null);
        assertEquals(Arrays.asList("cancel", "local exit"), calls);
        // The login page's Intent was already taken by next, so null means neither exit nor pay
        // started a page.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
