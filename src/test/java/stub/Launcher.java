package stub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galneza.demo.MainActivity1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the stand-in server on the port the settings name, then the host's part (creates and
 * resumes MainActivity1 as Android does), and prints what the screen shows. Run with -Dtest=Launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        new StandInServer().start(8480);
        MainActivity1 main = Robolectric.buildActivity(MainActivity1.class).setup().get();
        print(main.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + " \"" + ((TextView) view).getText() + "\"");
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
