/*
 * Robolectric tests that drive the SDK's notice, token login, gift box and message dialog flows
 * and check the visible outcome: dialogs, started intents, AppConfig fields and listener calls.
 * Network answers come from the harness's server, whose showType is switched in the middle of a
 * test to change which notice form appears. Each step that does background work is followed by
 * await, named by class and task field, before the results are checked.
 */
package com.galneza.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dordavex.rh.sdk.Sjyxrh;
import com.galneza.config.AppConfig;
import com.galneza.floatPoat.GiftBoxActivity;
import com.galneza.login.MsgDialog;
import com.galneza.user.NoticeActivity;

import java.io.File;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.Harness;

/** Notices, token login, the gift box and the install prompt. */
public class NoticeTokenGiftBoxTest extends Harness {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own freshly
     * launched activity.
     */
    private final Activity activity = launch(Activity.class, null);

    /**
     * The identifier picks the moment: "int" stands for init, where a show_type "0" notice becomes
     * a dialog, and "login" for login, where a show_type "1" notice opens a page.
     */
    private void notice(String identifier) throws Exception {
        new Noticedata(activity, identifier);
        // The main looper is idled before await, so work posted to the main thread has already
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        await(Noticedata.class, "Noticedtask");
    }

    @Test
    public void noticeShowsDialogAtInitAndPageAtLogin() throws Exception {
        notice("login");
        // With show_type "0", a login-time notice must show nothing.
        assertNull(ShadowDialog.getLatestDialog());
        notice("int");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("公告", ((TextView) dialog.findViewById(id(activity, "sj_notice_title"))).getText().toString());
        dialog.findViewById(id(activity, "sj_notice_close")).performClick();
        assertFalse(dialog.isShowing());
        server.showType = "1";
        notice("int");
        // The latest dialog is still the closed one from before, so the init notice with show_type
        // "1" opened no new dialog, and no activity was started either.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        notice("login");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), page.getComponent().getClassName());
        // The page gets the server's notice url, base + "page", and its title.
        assertEquals(server.base + "page|公告", page.getStringExtra("url") + "|" + page.getStringExtra("title"));
    }

    private void tokenLogin(String token) throws Exception {
        com.galneza.login.Test.login(activity, 1, "key", "1", "box", "", "", "", token, "7");
        await(com.galneza.login.Test.class, "loginTask");
    }

    @Test
    public void tokenLoginFillsAppConfigAndReachesListenerRefusalKeepsIt() throws Exception {
        List<Object> logins = new ArrayList<>();
        Sjyxrh.apiRListener = logins::add;
        AppConfig.uid = "before";
        // The server has never issued this token, so login is refused and the uid set just above
        // must survive.
        tokenLogin("forged");
        assertEquals("before", AppConfig.uid);
        // A real token is obtained through the dologin link for user "box" and read from its
        // query.
        String token = Uri.parse(fetch(server.base + "index.php/sdkv7/dologin?username=box")).getQueryParameter("token");
        tokenLogin(token);
        // Worked values: uid is "rh" plus the uid argument "7", the user type is 1, and the cid is
        // the channel id 37 handed out by init.
        assertEquals("rh7|box|" + token + "|1|37", String.join("|", AppConfig.uid, AppConfig.userName,
                AppConfig.token, "" + AppConfig.userType, AppConfig.cid));
        assertFalse(AppConfig.verifySign.isEmpty() || AppConfig.CidToken.isEmpty());
        // The listener hears both attempts, the refused one first, with result "fail".
        assertEquals(2, logins.size());
        assertEquals("fail", ((LoginMessageInfo) logins.get(0)).getResult());
        assertEquals("rh7", ((LoginMessageInfo) logins.get(1)).getUid());
    }

    @Test
    public void giftBoxInstallsBoxAndBackBringsIconBack() {
        ActivityController<GiftBoxActivity> controller = Robolectric.buildActivity(GiftBoxActivity.class).setup();
        GiftBoxActivity box = controller.get();
        Sjyx.icon = new View(box);
        // The icon starts hidden, so the final check proves that closing the box makes it visible
        // again.
        Sjyx.icon.setVisibility(View.GONE);
        click(box, "sj_open_box");
        assertTrue(box.getSharedPreferences("box", 0).getBoolean("finish_intro", false));
        Intent install = shadowOf(box).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);
        click(box, "icon_game_back");
        assertTrue(box.isFinishing());
        // The icon state is checked only after destroy, as that is where the test expects it to
        // return.
        controller.pause().stop().destroy();
        assertTrue(Sjyx.isShow && Sjyx.icon.getVisibility() == View.VISIBLE);
    }

    @Test
    public void msgDialogPassesEveryClickAndOnlyResultButtonSwapsPanels() {
        List<String> clicks = new ArrayList<>();
        MsgDialog dialog = new MsgDialog(activity, 0, "", v -> clicks.add(activity.getResources().getResourceEntryName(v.getId())));
        dialog.show();
        View install = dialog.findViewById(id(activity, "sjinstall"));
        View done = dialog.findViewById(id(activity, "sjdone"));
        // resultbutton_e and loginbutton must not swap panels; install stays visible after both
        // clicks.
        dialog.findViewById(id(activity, "resultbutton_e")).performClick();
        dialog.findViewById(id(activity, "loginbutton")).performClick();
        assertEquals(View.VISIBLE, install.getVisibility());
        dialog.findViewById(id(activity, "resultbutton")).performClick();
        // Only resultbutton hides the install panel and shows the done panel: GONE is 8 and
        // VISIBLE is 0, so the expected text is "8|0".
        assertEquals(View.GONE + "|" + View.VISIBLE, install.getVisibility() + "|" + done.getVisibility());
        assertEquals(Arrays.asList("resultbutton_e", "loginbutton", "resultbutton"), clicks);
    }
}
