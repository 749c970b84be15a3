package app.selfupdate;

import java.util.Comparator;

public final class SizeAreaComparator implements Comparator {

    /**
     * Orders sizes by area, smallest first. The int products can overflow for very large sizes.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        return ((size.height * size.width) - (size2.height * size2.width));
    }
}
