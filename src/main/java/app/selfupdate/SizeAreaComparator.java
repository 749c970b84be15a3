/*
 * Orders sizes by area, width times height, for Size or CameraSize pairs; the type of the first
 * argument decides the branch.
 */
package app.selfupdate;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        if (first instanceof Size) {
            Size size = (Size) first;
            Size otherSize = (Size) second;
            // 640x480 against 1280x720 gives 307200 minus 921600, a negative value, so the larger
            // area sorts later.
            return ((size.height * size.width) - (otherSize.height * otherSize.width));
        }
        CameraSize size = (CameraSize) first;
        CameraSize otherSize = (CameraSize) second;
        return Integer.compare(size.width * size.height, otherSize.width * otherSize.height);
    }

    public SizeAreaComparator() {
    }
}
