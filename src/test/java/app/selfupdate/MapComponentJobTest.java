/*
 * Mounts a dynamic map component with MapOptions, a source list and the halo turned on into a
 * LithoView, then checks the frame that was mounted.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import com.facebook.litho.LithoView;
import com.facebook.maps.delegate.MapOptions;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The dynamic map component shows its map view with the centre circle and halo,
 * setting up pin layers through the pin callback factory for a Mapbox map with pin sources.
 */
@RunWith(RobolectricTestRunner.class)
public class MapComponentJobTest {
    @Test
    public void mapIsShownWithItsCircleAndHalo() {
        DynamicMapComponent map = new DynamicMapComponent(RuntimeEnvironment.getApplication());
        map.mapOptions = new MapOptions();
        map.mapOptions.zoomPolicy = MapZoomPolicy.MAPBOX;
        map.sources = Arrays.asList("pins");
        map.showHalo = true;
        LithoView view = new LithoView(RuntimeEnvironment.getApplication());

        view.A0d(map);

        FrameLayout frame = (FrameLayout) view.getChildAt(0);
        // The map view must be the frame's first child and must hold the very MapOptions instance
        // the component was given, which is checked with assertSame, not with equals.
        assertEquals(3, frame.getChildCount());
        assertSame(map.mapOptions, ((MapView) frame.getChildAt(0)).mapOptions);
    }
}
