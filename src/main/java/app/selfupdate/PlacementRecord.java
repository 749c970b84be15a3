/*
 * Only the category and the base position are set at construction. The other fields are public,
 * filled in by whoever places the unit, and hold -1 until assigned, so -1 means nothing was
 * recorded.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;

/**
 * Where a unit of the gap-ruled categories was placed: its category, the feed position it took,
 * the distance to the nearest story of each category nearby (-1 where none was seen), the ad gap
 * values found, and how long after the previous ad it came.
 */
public final class PlacementRecord {
    public final GraphQLFeedStoryCategory category;
    public final int basePos;
    public int cat3Pos = -1;
    public int cat4Pos = -1;
    public int cat5Pos = -1;
    public int cat6Pos = -1;
    public int edgePos = -1;
    public int gapPos = -1;
    public int pairPos = -1;
    public int maxGapPos = -1;
    public long latencyMs = -1L;

    public PlacementRecord(GraphQLFeedStoryCategory category, int basePos) {
        this.category = category;
        this.basePos = basePos;
    }

    /** The distance to the nearest story of the category, -1 where none was recorded. */
    public int positionFor(GraphQLFeedStoryCategory storyCategory) {
        // Categories are matched by enum ordinal, so a change to the enum's order changes which
        // field answers. Only ordinals 3 to 6 have fields; any other ordinal gives -1.
        switch (storyCategory.ordinal()) {
            case 3:
                return cat3Pos;
            case 4:
                return cat4Pos;
            case 5:
                return cat5Pos;
            case 6:
                return cat6Pos;
            default:
                return -1;
        }
    }
}
