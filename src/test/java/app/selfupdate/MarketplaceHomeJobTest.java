package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReadableNativeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 2: the Marketplace home opens as its tab in its activity and shows its content. */
@RunWith(RobolectricTestRunner.class)
public class MarketplaceHomeJobTest {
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
    public void homeOpensInItsTabAndShows() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ((BadgeCountStore) ServiceLocator.get(0, 8523, injector)).setCount(BadgeCountKey.MARKETPLACE_TAB, 3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReactRouteActivity.class)
            .putExtra("tab", "Marketplace")
            .putExtra("marketplace_tab_launch_uri", "fb://marketplace/item/42");
        ReactRouteActivity activity = Robolectric.buildActivity(ReactRouteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        MarketplaceHomeFragment fragment = (MarketplaceHomeFragment) activity.getSupportFragmentManager()
            .findFragmentById(R.id.react_route_container);
        // The React screen shows its route with the launch uri.
        List<String> shown = new ArrayList<>();
        texts(fragment.A0o(), shown);
        assertTrue(shown.toString(), shown.contains("routeName: MarketplaceHomeRoute"));
        assertTrue(shown.toString(), shown.contains("uri: fb://marketplace/item/42"));
        // Its title bar carries the tab's title; its loading view went once the content showed.
        List<String> bar = new ArrayList<>();
        texts(activity.findViewById(R.id.white_chrome_nav_bar), bar);
        assertTrue(bar.toString(), bar.contains("Marketplace"));
        assertNull(fragment.A0o().findViewById(R.id.marketplace_loading_dividers));

        // Shown, the tab locks portrait, keeps the unseen count and clears its badge.
        assertEquals(1, activity.getRequestedOrientation());
        FbSharedPreferences prefs = (FbSharedPreferences) ServiceLocator.get(0, 34166, injector);
        assertEquals(3, prefs.getInt(UnseenCountPrefKey.UNSEEN_COUNT, -1));
        assertEquals("MARKETPLACE_TAB_VISIBLE", EventLog.last("interstitial_trigger").get("trigger"));
        // Once its React instance runs, the app gets the unseen count and the tab's badge clears.
        CatalystInstance instance = ((ReactHostManager) ServiceLocator.get(0, 41426, injector))
            .getHost().getInstance().getCatalystInstance();
        boolean handedOn = false;
        synchronized (instance.jsCalls) {
            for (CatalystInstance.JsCall call : instance.jsCalls) {
                handedOn |= call.args.size() == 2 && "MarketplaceUnseenItems".equals(call.args.get(0))
                    && "3".equals(((ReadableNativeMap) call.args.get(1)).getString("tracking"));
            }
        }
        assertTrue(handedOn);
        assertEquals(0, ((BadgeCountStore) ServiceLocator.get(0, 8523, injector)).getCount(BadgeCountKey.MARKETPLACE_TAB));
    }
}
