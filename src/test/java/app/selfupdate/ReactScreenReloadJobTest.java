/*
 * Covers three screen behaviours, each in its own test. The first checks back-key forwarding to
 * JS, reloading a crashed React screen and finishing when JS lets the key through. The second
 * checks a debug overlay that shows PERF lines and hides after a delay. The third checks an
 * interstitial whose eligibility follows the opt-in status field.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.interstitial.triggers.InterstitialTrigger;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.react.bridge.CatalystInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

/** The React screen's crash reload and back key, the debug overlay, the opt-in interstitial. */
@RunWith(RobolectricTestRunner.class)
public class ReactScreenReloadJobTest {
    @Test
    public void backKeyGoesToJsAndCrashedScreenReloads() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactRouteActivity.class).putExtra("route_name", "Settings");
        ReactRouteActivity activity = Robolectric.buildActivity(ReactRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ReactFragment fragment = (ReactFragment) activity.getSupportFragmentManager().findFragmentById(R.id.react_route_container);
        // true means the fragment took the back press, and the last JS call made must be
        // hardwareBackPress.
        assertTrue(fragment.handleBackPress());
        CatalystInstance catalyst = fragment.getInstanceManager().getInstance().getCatalystInstance();
        // Reading the last recorded call ignores calls JS got while the screen started.
        CatalystInstance.JsCall last = catalyst.jsCalls.get(catalyst.jsCalls.size() - 1);
        assertEquals("hardwareBackPress", last.args.get(0));

        // An exception from the React side marks the fragment crashed instead of propagating.
        // Clicking the crash button then reloads it, and after idling the React view has children
        // again.
        fragment.handleException(new IllegalStateException("boom"));
        assertTrue(fragment.crashed);
        activity.findViewById(R.id.react_crash_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.reactView.getChildCount() > 0);
        // JS let the back key through: the screen closes.
        fragment.getInstanceManager().backPressListener.onFinish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void overlayShowsPerfLinesThenHides() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        FbSharedPreferences prefs = SharedPrefsProvider.get(injector);
        PrefsEditor editor = prefs.edit();
        // The PERF level is switched on in shared preferences, and overlay drawing is allowed,
        // before the controller is fetched, so isEnabled sees both.
        editor.putBoolean(DebugOverlayController.keyFor(LogLevels.PERF), true);
        editor.commit();
        ShadowSettings.setCanDrawOverlays(true);
        DebugOverlayController overlay = DebugOverlayController.getInstance(injector);
        assertTrue(overlay.isEnabled(LogLevels.PERF));

        // log posts its work to the main looper, so the view's text is only set after the idle
        // below.
        DebugOverlayController.log(overlay, LogLevels.PERF, "Perf: End marker 12 ms");
        shadowOf(Looper.getMainLooper()).idle();
        DebugOverlayView view = (DebugOverlayView) overlay.overlayRef.get();
        // Each logged line is shown followed by a newline.
        assertEquals("Perf: End marker 12 ms\n", view.getText().toString());

        // Advancing the main looper clock by exactly HIDE_DELAY_MS is enough for the hide to run,
        // leaving the view GONE rather than removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DebugOverlayController.HIDE_DELAY_MS));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void optInIsEligibleOnlyOnceItsStatusAllows() {
        NearbyQuestionsOptIn optIn = (NearbyQuestionsOptIn) ServiceLocator.get(0, 217,
            ServiceLocator.get(RuntimeEnvironment.getApplication()));
        InterstitialTrigger trigger = NearbyQuestionsOptIn.trigger;
        // With the default optInStatus the trigger is NOT_ELIGIBLE. Setting it to A02 alone makes
        // the same trigger ELIGIBLE.
        assertEquals(AbrState.NOT_ELIGIBLE, optIn.checkEligibility(trigger));
        optIn.optInStatus = com.facebook.graphql.enums.GraphQLCrowdsourcingOptInStatus.A02;
        assertEquals(AbrState.ELIGIBLE, optIn.checkEligibility(trigger));
    }
}
