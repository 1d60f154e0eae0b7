package com.galneza.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.dordavex.rh.config.WebApi;
import com.dordavex.rh.sdk.QwLogin;
import com.galneza.common.Sjyx;
import com.galneza.floatPoat.GiftBoxActivity;
import com.quavizo.sdk.ui.H5WebActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.Harness;

/** Each demo button as a user taps it, against the stand-in server. */
public class MainActivity1Test extends Harness {

    /** Logs in through QwLogin and Lehihi's login page. */
    private void login(MainActivity1 main, String username) throws Exception {
        // button3 opens QwLogin, and its btn_lblogin opens the login page. The redirect that
        // dologin returns for the user name is then followed as the WebView would follow it.
        click(main, "button3");
        QwLogin qw = next(main, QwLogin.class);
        click(qw, "btn_lblogin");
        follow(next(qw, H5WebActivity.class), fetch(server.base + "index.php/sdkv7/dologin?username=" + username));
        // Login finishes asynchronously, so the main looper is run until QwLogin closes.
        idleUntil(qw::isFinishing);
    }

    /**
     * The splash dialog shown by init is gone after 2 s of looper time. With appkey emptied, a
     * second init ends in the 初始化失败！ toast.
     */
    @Test
    public void initSucceedsOrIsRefusedAndSplashGoes() throws Exception {
        MainActivity1 main = initDemo();
        Dialog splash = ShadowDialog.getShownDialogs().get(0);
        assertTrue(splash.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isShowing());
        // appkey is private in MainActivity1, so it is cleared through reflection.
        Field appkey = MainActivity1.class.getDeclaredField("appkey");
        appkey.setAccessible(true);
        appkey.set(main, "");
        click(main, "button1");
        idleUntil(() -> "初始化失败！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void loginReachesListenerAndIconOpensGiftBox() throws Exception {
        MainActivity1 main = initDemo();
        login(main, "tester");
        // The platform uid assigned at login starts with rh, and the same uid appears in the
        // demo's success log line.
        assertTrue(WebApi.RH_UID.startsWith("rh"));
        assertTrue(logs().contains("result:success|msg:登录成功|username:tester|uid:" + WebApi.RH_UID + "|"));
        assertEquals(View.VISIBLE, Sjyx.icon.getVisibility());
        Sjyx.icon.performClick();
        next(main, GiftBoxActivity.class);
    }

    /**
     * button2 sends role data, and the server records each request's parameters. Joining them in a
     * fixed key order checks all of them with one comparison.
     */
    @Test
    public void roleDataReachesPlatform() throws Exception {
        MainActivity1 main = initDemo();
        login(main, "role");
        click(main, "button2");
        idleUntil(() -> !server.roles.isEmpty());
        Map<String, String> role = server.roles.get(0);
        String fields = role.get("uid");
        for (String key : "zoneid type roleid rolename level serverid servername balance vip partyname".split(" ")) {
            fields += "|" + role.get(key);
        }
        // The empty field between the uid and enterServer is zoneid, which arrives as an empty
        // value.
        assertEquals(WebApi.RH_UID + "||enterServer|123|七仔|80|1|55区|25|vip9|49工会", fields);
    }

    @Test
    public void paymentOrdersAndUnpaidAnswerReachesListener() throws Exception {
        MainActivity1 main = initDemo();
        login(main, "payer");
        click(main, "button4");
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        H5WebActivity page = next(main, H5WebActivity.class);
        String html = fetch(shadowOf(web(page)).getLastLoadedUrl());
        Matcher link = Pattern.compile("href=\"(lhh://pay[^\"]*)\"").matcher(html);
        assertTrue(html, html.contains("订单O") && html.contains("金额1元") && link.find());
        follow(page, link.group(1));
        assertTrue(logs().contains("充值成功未支付"));
    }

    @Test
    public void exitConfirmedFinishesCancelledKeepsAndBackAsksToo() throws Exception {
        MainActivity1 main = initDemo();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        H5WebActivity page = next(main, H5WebActivity.class);
        assertTrue(fetch(shadowOf(web(page)).getLastLoadedUrl()).contains("lhh://close"));
        follow(page, "lhh://close");
        assertFalse(main.isFinishing());
        click(main, "button5");
        follow(next(main, H5WebActivity.class), "lhh://exit");
        assertTrue(main.isFinishing());
    }

    /**
     * relogin from the exit page opens QwLogin. A login with a forged token then ends with
     * MainActivity1 starting QwLogin again.
     */
    @Test
    public void reloginAndUidlessLoginLogOut() throws Exception {
        MainActivity1 main = initDemo();
        click(main, "button5");
        follow(next(main, H5WebActivity.class), "lhh://relogin");
        QwLogin qw = next(main, QwLogin.class);
        click(qw, "btn_lblogin");
        follow(next(qw, H5WebActivity.class), "lhh://login?uid=1&username=x&token=forged");
        idleUntil(qw::isFinishing);
        next(main, QwLogin.class);
    }
}
