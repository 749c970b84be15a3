/*
 * Exercises maps under Robolectric by laying views out at 480 by 800 pixels, drawing them onto a
 * bitmap and sending synthetic touches. A draw has to come first, because marker screen positions
 * are read only after one. Long presses are produced by advancing the main looper past the
 * platform's long-press timeout between down and up. The helpers search view trees depth-first for
 * the mounted map or for a dialog's text field.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;
import com.facebook.litho.LithoView;
import com.facebook.maps.delegate.MapOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Map job: a component's markers are shown on its map at their positions, a marker is dragged to a
 * new location, the location button centres the camera and the report dialog opens a place
 * externally.
 */
@RunWith(RobolectricTestRunner.class)
public class MapMarkersJobTest {

    private static void layout(View view) {
        // Exact 480 by 800 specs fix the map's size, which the checks on screen ranges and widths
        // below depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same and the meta state is 0. The event is
        // recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null if there is none.
     */
    private static android.widget.EditText editTextIn(View root) {
        if (root instanceof android.widget.EditText) {
            return (android.widget.EditText) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.EditText found = editTextIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static MapView mapIn(View root) {
        if (root instanceof MapView) {
            return (MapView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                MapView found = mapIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void componentShowsMarkersAndDragSetsLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // The locator must exist before the component is mounted.
        assertNotNull(ServiceLocator.get(app));
        LocalGroupEditLocationComponent component = new LocalGroupEditLocationComponent();
        LatLng first = new LatLng(37.48, -122.15);
        LatLng second = new LatLng(37.45, -122.18);
        component.markers = Arrays.asList(first, second);
        component.bounds = new LatLngBounds(new LatLng(37.40, -122.25), new LatLng(37.50, -122.10));
        component.center = new LatLng(37.46, -122.16);
        LithoView host = new LithoView(app);
        host.A0d(component);
        layout(host);
        MapView map = mapIn(host);
        assertNotNull("the component mounts a map", map);

        // Drawing once computes each marker's screenX and screenY, which the assertions that
        // follow read.
        map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        List<Marker> markers = map.target.getMarkers();
        assertEquals(2, markers.size());
        float[] expected = new float[2];
        for (int i = 0; i < 2; i++) {
            Marker marker = markers.get(i);
            assertEquals(component.markers.get(i), marker.position);
            // toWorldX takes the longitude (A01) and toWorldY takes the latitude (A00).
            // worldToScreen writes the pixel point into expected.
            map.target.projection.worldToScreen(Projection.toWorldX(marker.position.A01), Projection.toWorldY(marker.position.A00), expected);
            assertEquals(expected[0], marker.screenX, 0.5f);
            assertEquals(expected[1], marker.screenY, 0.5f);
            assertTrue("drawn on screen", marker.screenX > 0 && marker.screenX < 480 && marker.screenY > 0 && marker.screenY < 800);
        }
        // The camera fits the bounds (their width fills the map), then centres on the component's centre.
        assertEquals(480, (Projection.toWorldX(-122.10) - Projection.toWorldX(-122.25)) * map.target.projection.worldSize(), 1);
        assertEquals(37.46, map.target.projection.getCenter().A00, 1e-3);

        Marker dragged = markers.get(0);
        float x = dragged.screenX;
        // The touch lands 10 pixels above the marker's anchor point, inside its hit area.
        float y = dragged.screenY - 10;
        touch(map, MotionEvent.ACTION_DOWN, x, y);
        // Advancing the looper past the long-press timeout turns the press into a drag before the
        // finger moves.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(map, MotionEvent.ACTION_MOVE, x + 60, y + 40);
        touch(map, MotionEvent.ACTION_UP, x + 60, y + 40);
        float[] world = new float[2];
        // The expected position is the world point under the lift, offset included. Moving by +60
        // in x and +40 in y means east and south, because screen y grows downward.
        map.target.projection.screenToWorld(x + 60, y + 40, world);
        assertEquals(Projection.toLatitude(world[1]), dragged.position.A00, 1e-4);
        assertEquals(Projection.toLongitude(world[0]), dragged.position.A01, 1e-4);
        assertTrue("moved south-east", dragged.position.A00 < first.A00 && dragged.position.A01 > first.A01);

        // Passing null unmounts the component, and unmounting must clear the map's target.
        host.A0d(null);
        assertEquals("unmount destroys the map", null, map.target);
    }

    @Test
    public void tappingMarkerShowsInfoWindowAndTappingMapHidesIt() {
        Application app = RuntimeEnvironment.getApplication();
        MapView map = new MapView(app);
        map.initialize(null);
        layout(map);
        PinMarkerOptions options = new PinMarkerOptions();
        options.position = new LatLng(10, 20);
        options.title = "Cafe";
        options.snippet = "Open now";
        // Centring on the marker at zoom 12 puts it near the middle of the view, so the tap at
        // (20, 700) below falls clear of it.
        map.target.moveCamera(options.position, 12f);
        Marker marker = new Marker(map.target, options);
        marker.listener = map.target;
        map.target.addOverlay(marker);
        map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        // The tap lands 5 pixels above the anchor point so it hits the marker's body.
        touch(map, MotionEvent.ACTION_DOWN, marker.screenX, marker.screenY - 5);
        touch(map, MotionEvent.ACTION_UP, marker.screenX, marker.screenY - 5);
        assertTrue(marker.infoPending);
        assertEquals(4, marker.state);
        // While the window is pending, its measured size must not be zero.
        assertTrue(marker.infoWidth > 0 && marker.infoHeight > 0);

        touch(map, MotionEvent.ACTION_DOWN, 20, 700);
        touch(map, MotionEvent.ACTION_UP, 20, 700);
        assertEquals(false, marker.infoPending);
        assertEquals(1, marker.state);
    }

    @Test
    public void locationButtonCentresOnDeviceLocationAndSavedCameraComesBack() {
        Application app = RuntimeEnvironment.getApplication();
        MapView map = new MapView(app);
        // Default options leave scrolling on, and a map that scrolls gets a Crosshair as its
        // overlay.
        map.mapOptions = new MapOptions();
        map.initialize(null);
        layout(map);
        map.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
        Crosshair button = (Crosshair) map.overlay;
        assertNotNull("a scrollable map gets the location button", button);

        // Without a known location nothing moves.
        touch(map, MotionEvent.ACTION_DOWN, button.anchorX - button.size / 2, button.anchorY + button.size / 2);
        touch(map, MotionEvent.ACTION_UP, button.anchorX - button.size / 2, button.anchorY + button.size / 2);
        assertEquals(0.0, map.target.projection.getCenter().A00, 1e-6);

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.85);
        location.setLongitude(2.35);
        location.setTime(System.currentTimeMillis());
        // A recent fix is simulated on the location manager, and the next button tap centres on
        // it.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        touch(map, MotionEvent.ACTION_DOWN, button.anchorX - button.size / 2, button.anchorY + button.size / 2);
        // The button reads as pressed only between down and up.
        assertTrue(button.pressed);
        touch(map, MotionEvent.ACTION_UP, button.anchorX - button.size / 2, button.anchorY + button.size / 2);
        assertEquals(false, button.pressed);
        assertEquals(48.85, map.target.projection.getCenter().A00, 1e-6);
        assertEquals(2.35, map.target.projection.getCenter().A01, 1e-6);

        android.os.Bundle saved = new android.os.Bundle();
        map.saveState(saved);
        MapView restored = new MapView(app);
        // Initializing from the saved bundle restores the camera centre instead of starting at the
        // origin.
        restored.initialize(saved);
        assertEquals(48.85, restored.target.projection.getCenter().A00, 1e-6);
        // A map that cannot scroll has no location button.
        MapView fixed = new MapView(app);
        fixed.mapOptions = new MapOptions();
        fixed.mapOptions.scrollEnabled = false;
        fixed.initialize(null);
        assertEquals(null, fixed.overlay);
    }

    @Test
    public void reportDialogOpensPlaceExternallyAndLogsStage() {
        // A real activity supplies the window the dialog needs and the application whose started
        // activities are recorded.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView map = new MapView(activity);
        map.initialize(null);
        layout(map);
        map.target.moveCamera(new LatLng(40.0, -74.0), 10f);
        // The log is cleared so that the search further down sees only this report's entries.
        ShadowLog.clear();
        // A long press at the view's centre (240, 400) opens the report dialog.
        touch(map, MotionEvent.ACTION_DOWN, 240, 400);
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(map, MotionEvent.ACTION_UP, 240, 400);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogStateDialog && dialog.isShowing());

        editTextIn(dialog.getWindow().getDecorView()).setText("Bridge closed");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs what the button click posted, including the external launch
        // and the log entry.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("geo", opened.getData().getScheme());
        // A "geo:lat,lon?query" URI is split first on "?" and then on ",", giving the latitude and
        // longitude.
        String[] latLon = opened.getData().getSchemeSpecificPart().split("\\?")[0].split(",");
        assertEquals(40.0, Double.parseDouble(latLon[0]), 1e-3);
        assertEquals(-74.0, Double.parseDouble(latLon[1]), 1e-3);
        assertTrue(!dialog.isShowing());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(PerfStats.TAG)) {
            // The report counts as logged only if a single entry contains all four JSON fragments
            // together.
            logged |= item.msg.contains("\"stage\":\"external\"") && item.msg.contains("\"map_uri\":\"" + opened.getData())
                    && item.msg.contains("\"comment\":\"Bridge closed\"") && item.msg.contains("\"category\":\"place\"");
        }
        assertTrue("the report is logged as it closes", logged);
    }
}
