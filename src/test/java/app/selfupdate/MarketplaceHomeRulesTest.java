/*
 * Launches the route activity on the Marketplace tab with different "key_uri" and launch-URI
 * extras, then reads back the navigation bar and the events sent into the React instance. Each
 * test builds its own activity, but lastEvent scans every call the shared React instance has
 * recorded, so it sees calls from that instance's whole run, not only from the current step.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Marketplace tab's rules: its back button, and the deep links handed to its React app. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceHomeRulesTest {
    /**
     * A null keyUri still puts the extra, with a null value.
     */
    private static Intent tab(String keyUri) {
        return new Intent(RuntimeEnvironment.getApplication(), ReactRouteActivity.class)
            .putExtra("tab", "Marketplace").putExtra("key_uri", keyUri);
    }

    /**
     * Returns the most recent "emit" call whose first argument equals name, or null when none was
     * recorded; scanning in recorded order, each later match overwrites the earlier one.
     */
    private static CatalystInstance.JsCall lastEvent(String name) {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        CatalystInstance instance = ((ReactHostManager) ServiceLocator.get(0, 41426, injector))
            .getHost().getInstance().getCatalystInstance();
        CatalystInstance.JsCall last = null;
        synchronized (instance.jsCalls) {
            for (CatalystInstance.JsCall call : instance.jsCalls) {
                if (call.method.equals("emit") && call.args.get(0).equals(name)) {
                    last = call;
                }
            }
        }
        return last;
    }

    @Test
    public void backButtonOnlyWhenTheUriAsksForIt() {
        ReactRouteActivity shown = Robolectric.buildActivity(ReactRouteActivity.class,
            tab("fb://marketplace?showBackButton=true")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The value "true" in the showBackButton query parameter gives the leading icon.
        assertNotNull(shown.findViewById(R.id.nav_bar_leading_icon));

        ReactRouteActivity hidden = Robolectric.buildActivity(ReactRouteActivity.class,
            tab("fb://marketplace?showBackButton=yes")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // "yes" hides it, so the parameter being present is not enough to show the button.
        assertNull(hidden.findViewById(R.id.nav_bar_leading_icon));
    }

    @Test
    public void deepLinkGoesToTheRunningApp() {
        ActivityController<ReactRouteActivity> controller =
            Robolectric.buildActivity(ReactRouteActivity.class, tab(null)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // An intent without a launch uri changes no route.
        controller.newIntent(tab(null));
        // newIntent delivers the intent to the running activity instead of starting another; null
        // here means the intent without marketplace_tab_launch_uri emitted no route change.
        assertNull(lastEvent("MarketplaceTabRouteChanged"));

        controller.newIntent(tab(null).putExtra("marketplace_tab_launch_uri", "fb://marketplace/category/7"));
        CatalystInstance.JsCall changed = lastEvent("MarketplaceTabRouteChanged");
        // The event's second argument is a map carrying the new launch URI under "uri".
        assertEquals("fb://marketplace/category/7", ((ReadableNativeMap) changed.args.get(1)).getString("uri"));
    }
}
