/*
 * Checks that SizeAreaComparator orders sizes by width times height, for both Size and CameraSize.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The order of camera sizes that picture-size choice and the camera ratio signal rest on. */
public class SizeAreaComparatorTest {

    @Test
    public void ordersPreviewAndCameraSizesByArea() {
        List<Size> sizes = new ArrayList<>(Arrays.asList(new Size(1920, 1080), new Size(640, 480), new Size(1280, 720)));
        Collections.sort(sizes, new SizeAreaComparator());
        // The areas are 307200, 921600 and 2073600, so ascending order puts 640x480 first and
        // 1920x1080 last.
        assertEquals(640, sizes.get(0).width);
        assertEquals(1920, sizes.get(2).width);

        // A tall size with the larger area wins over a wider one.
        CameraSize largest = (CameraSize) Collections.max(
                Arrays.asList(new CameraSize(4000, 100), new CameraSize(1000, 1000)), new SizeAreaComparator());
        // 4000 x 100 is 400000 against 1000000 for 1000 x 1000, so max picks the square size.
        assertEquals(1000, largest.height);
    }
}
