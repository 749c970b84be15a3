/*
 * Orders story infos by their sortKey through ComparisonUtil. Both arguments must be StoryInfo, or
 * the casts throw.
 */
package app.selfupdate;

import java.util.Comparator;

public final class StoryInfoComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        StoryInfo first = (StoryInfo) a;
        StoryInfo second = (StoryInfo) b;
        return ComparisonUtil.compare(first.sortKey, second.sortKey);
    }
}
