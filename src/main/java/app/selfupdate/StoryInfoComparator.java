package app.selfupdate;

import java.util.Comparator;

/**
 * Orders stories by sortKey alone.
 */
public final class StoryInfoComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        StoryInfo s1 = (StoryInfo) a;
        StoryInfo s2 = (StoryInfo) b;
        return ComparisonUtil.compare(s1.sortKey, s2.sortKey);
    }
}
