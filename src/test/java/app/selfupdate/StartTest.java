/*
 * Boots the application Robolectric builds from the manifest and checks that ServiceLocator
 * returns its injector. It then starts whatever activity the launch intent names and prints every
 * visible non-empty text of its window. The test fails if there is no such text.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the app (Robolectric builds the manifest's application), opens the launcher activity
 * and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        assertNotNull(ServiceLocator.get(app));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names a launcher activity", launch);
        // The class is loaded from the launch component's name and must be an Activity subclass,
        // or asSubclass throws ClassCastException.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs the activity through create, start and resume, so its layout is in place
        // before texts are read.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen of " + type.getName() + ":");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        assertFalse("the first screen shows text", texts.isEmpty());
    }

    /**
     * Depth-first walk in child order; isShown is false when the view or any ancestor is not
     * visible, so hidden subtrees are skipped whole. Empty texts are left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
