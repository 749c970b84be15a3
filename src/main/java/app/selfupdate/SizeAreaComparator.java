package app.selfupdate;

import java.util.Comparator;

/**
 * Orders camera sizes by area, width times height. The smallest comes first.
 */
public final class SizeAreaComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        if (obj instanceof Size) {
            Size size = (Size) obj;
            Size size2 = (Size) obj2;
            return ((size.height * size.width) - (size2.height * size2.width));
        }
        CameraSize size = (CameraSize) obj;
        CameraSize size2 = (CameraSize) obj2;
        // Areas are int products and wrap past Integer.MAX_VALUE.
        return Integer.compare(size.width * size.height, size2.width * size2.height);
    }

    public SizeAreaComparator() {
    }
}
