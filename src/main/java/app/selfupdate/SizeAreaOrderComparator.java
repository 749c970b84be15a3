/*
 * Orders sizes by ascending pixel area (height times width) by returning the difference of the two
 * areas, so equal areas compare as 0.
 */
package app.selfupdate;

import java.util.Comparator;

public final class SizeAreaOrderComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        Size leftSize = (Size) left;
        Size rightSize = (Size) right;
        return ((leftSize.height * leftSize.width) - (rightSize.height * rightSize.width));
    }
}
