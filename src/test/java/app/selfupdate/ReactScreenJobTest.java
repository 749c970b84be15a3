/*
 * Starts ReactRouteActivity with a route name, a uri, a perf trace id and a list of view manager
 * names. It then walks the React view's tree to check the route was rendered and checks that the
 * perf logger went ACTIVE and the named manager was warmed. Finally it pauses and stops the
 * activity to check that its markers end with reason fragment_hidden.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.react.uimanager.UIManagerModule;
import com.google.common.base.ExtraObjectsMethodsForWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A React screen opens its route and shows it; its perf marker and module warm-up run. */
@RunWith(RobolectricTestRunner.class)
public class ReactScreenJobTest {
    /**
     * Walks the tree depth first and adds each TextView's text to out in child order, so the first
     * entry is the first TextView met. Views that are neither TextView nor ViewGroup add nothing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void routeOpensAndShows() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        PerfMarkerLogger markers = (PerfMarkerLogger) ServiceLocator.get(0, 41428, injector);
        // The id returned by startMarker goes to the activity as an intent extra, tying the screen
        // to this marker.
        long trace = markers.startMarker(655, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactRouteActivity.class)
            .putExtra(ExtraObjectsMethodsForWeb.$const$string(37), trace)
            .putExtra("route_name", "MarketplaceHomeRoute")
            .putExtra("uri", "fb://marketplace")
            .putStringArrayListExtra(ConstantStrings.$const$string(477), new ArrayList<>(Arrays.asList("RCTView")));
        // setup() takes the activity through create, start and resume, and idling the main looper
        // then runs the work they posted.
        ActivityController<ReactRouteActivity> controller = Robolectric.buildActivity(ReactRouteActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shown = new ArrayList<>();
        texts(controller.get().findViewById(R.id.fb_react_view_id), shown);
        assertEquals("FacebookAppRouteHandler", shown.get(0));
        assertTrue(shown.contains("routeName: MarketplaceHomeRoute"));
        assertTrue(shown.contains("uri: fb://marketplace"));

        // The screen's perf marker runs; the view managers asked for were warmed off the UI thread.
        DebugSettings perfLogger = ((DevSettingsHolder) ServiceLocator.get(0, 41431, injector)).devSettings;
        assertEquals(AbrState.ACTIVE, perfLogger.state);
        ReactHostManager hosts = (ReactHostManager) ServiceLocator.get(0, 41426, injector);
        UIManagerModule uiManager = (UIManagerModule) hosts.getHost().getInstance().getNativeModule(UIManagerModule.class);
        // The warm-up runs off the UI thread, so this polls up to 100 × 20 ms = 2 s for
        // uiManager.A09 to leave zero. It then expects exactly 1, so an extra warm-up would fail
        // too.
        for (int i = 0; i < 100 && uiManager.A09 == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, uiManager.A09);
        assertNotNull(uiManager.A01.get("RCTView"));

        // Leaving the screen cancels its markers.
        controller.pause().stop();
        assertEquals(AbrState.ENDED, perfLogger.state);
        assertEquals("fragment_hidden", EventLog.last("render_marker_655").get("reason"));
        assertEquals(0L, markers.prefetchState.trackedInstanceId);
    }
}
