/*
 * Builds views through the UIManagerModule of a launched ReactHost and checks that props set view
 * fields. It also checks that drawing the flag view reports visibility to PerfMarkerCoordinator
 * listeners, and that the bottom sheet's shadow node accepts one child and passes on that child's
 * height and the screen width.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetShadowNode;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.uimanager.LayoutShadowNode;
import com.facebook.react.uimanager.UIManagerModule;

import common.ExtraUpdates;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The view managers of the React screens set their views' props and lay their sheets out. */
@RunWith(RobolectricTestRunner.class)
public class ReactViewManagersTest {
    private UIManagerModule uiManager;
    private ThemedContext context;

    @Before
    public void setUp() {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ReactHost host = ((ReactHostManager) ServiceLocator.get(0, 41426, injector)).getHost();
        // prepareLaunch posts its work to the main looper, so the idle is needed before the
        // instance's UIManagerModule can be fetched.
        host.prepareLaunch();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        uiManager = (UIManagerModule) host.getInstance().getNativeModule(UIManagerModule.class);
        // The context wraps an activity that is built but never started, which is enough for
        // creating views.
        context = new ThemedContext(host.getInstance(), Robolectric.buildActivity(ReactRouteActivity.class).get());
    }

    /**
     * Wraps one prop name and value in a ReadableNativeMap, the form createView takes.
     */
    private static ReadableNativeMap props(String name, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(name, value);
        return new ReadableNativeMap(map);
    }

    @Test
    public void propsReachTheViews() {
        BottomSheetView sheet = (BottomSheetView) uiManager.createView("FBReactBottomSheetView", context, props("disableDragging", true));
        assertTrue(sheet.disableDragging);

        // The flag view's generated setter takes the flag, and drawing it reports the flag.
        PerfLoggerFlagView flag = (PerfLoggerFlagView) uiManager.createView("ReactPerformanceLoggerFlag", context, props("flagId", 7.0));
        assertEquals(7, flag.flagId);
        boolean[] drawn = {false};
        ((PerfMarkerCoordinator) ServiceLocator.get(0, 41427, ServiceLocator.get(context))).listeners.add(new LifecycleListener() {
            public void onStart() {
            }

            public void onStop() {
            }

            public void onVisibilityChanged(boolean isVisible) {
                drawn[0] = isVisible;
            }
        });
        flag.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        assertTrue(drawn[0]);
    }

    @Test
    public void sheetHoldsOneChildAndTakesItsHeight() {
        // Passing null props creates the sheet with its defaults.
        BottomSheetView sheet = (BottomSheetView) uiManager.createView("FBReactBottomSheetView", context, null);
        FBReactBottomSheetShadowNode node = (FBReactBottomSheetShadowNode) uiManager.getViewManager("FBReactBottomSheetView").A0G();
        // Giving the node the sheet's id as its react tag makes the updates it emits apply to that
        // sheet.
        node.setReactTag(sheet.getId());
        node.setThemedContext(context);
        LayoutShadowNode child = new LayoutShadowNode();
        child.A02.setHeight(300);
        // The child at index 0 carries a height of 300, which the sheet takes on after layout.
        node.A09(child, 0);
        try {
            // Adding a second child at index 1 must throw a RuntimeException, or the test fails.
            node.A09(new LayoutShadowNode(), 1);
            fail("a second child is refused");
        } catch (RuntimeException expected) {
            // one child only
        }
        ExtraUpdates updates = new ExtraUpdates(uiManager);
        // A0A queues the node's layout into updates, and dispatch applies them to the view. The
        // sheet ends up 300 high and as wide as the display.
        node.A0A(updates);
        updates.dispatch();
        assertEquals(300, sheet.height);
        assertEquals(context.getResources().getDisplayMetrics().widthPixels, sheet.width);
    }
}
