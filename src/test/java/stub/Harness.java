package stub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dordavex.rh.config.WebApi;
import com.galneza.common.Sjyx;
import com.galneza.config.AppConfig;
import com.galneza.demo.MainActivity1;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The stand-in server for each test, with the settings pointed at it; plays the host and the WebView. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start(0);
        WebApi.URL = com.quavizo.sdk.b.a.url = server.base;
        Sjyx.icon = null;
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; !condition.call(); i++) {
            if (i == 500) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the request that a class keeps in a static field, then answers it. */
    protected static void await(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        ((AsyncTask<?, ?, ?>) field.get(null)).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches what the activity started last, which must be of the given type. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    protected static int id(Activity activity, String name) {
        return AppConfig.resourceId(activity, name, "id");
    }

    protected static void click(Activity activity, String name) {
        activity.findViewById(id(activity, name)).performClick();
    }

    /** What the demo logged. */
    protected static String logs() {
        String logs = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("kk")) {
            logs += item.msg + "\n";
        }
        return logs;
    }

    protected static MainActivity1 initDemo() throws Exception {
        MainActivity1 main = launch(MainActivity1.class, null);
        click(main, "button1");
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("初始化成功！"));
        return main;
    }

    protected static WebView web(Activity page) {
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Hands an lhh:// link or redirect to the page's WebViewClient, as the WebView does. */
    protected static void follow(Activity page, String url) {
        shadowOf(web(page)).getWebViewClient().shouldOverrideUrlLoading(web(page), url);
    }

    /** The page's HTML, or where it redirects. */
    protected static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setInstanceFollowRedirects(false);
        String location = connection.getHeaderField("Location");
        return location != null ? location : new String(connection.getInputStream().readAllBytes(), "UTF-8");
    }
}
