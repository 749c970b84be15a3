/*
 * Holds the fresh feed's gap rules, which are read from the config store once in the constructor,
 * so later config changes do not reach an existing instance.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;

import java.util.EnumSet;
import java.util.Set;

/**
 * The fresh feed's gap rules (service 41559): how many visible stories must stand between two
 * units of a category, read once from the config store (one key per category; 0 or none means no
 * rule), and how far back a new unit's page is scanned. Ads (category A08) are the units tracked.
 */
public class InsertionPolicy {
    /**
     * Config key for how many earlier items a new unit's page is checked against.
     */
    static final long LOOKAHEAD = 907000236L;
    /**
     * The key for each category is this base plus the category's ordinal, so reordering the enum
     * moves every category onto a different key.
     */
    static final long CATEGORY_GAP_BASE = 907000240L;

    public final int lookahead;
    public final int[] gapByCategory;
    public final Set<GraphQLFeedStoryCategory> insertableCategories =
            EnumSet.noneOf(GraphQLFeedStoryCategory.class);

    public InsertionPolicy(GatekeeperStore config) {
        // Missing keys read as 0, and the long is cast to int.
        this.lookahead = (int) config.getLong(LOOKAHEAD, 0);
        GraphQLFeedStoryCategory[] categories = GraphQLFeedStoryCategory.values();
        this.gapByCategory = new int[categories.length];
        for (GraphQLFeedStoryCategory category : categories) {
            int gap = (int) config.getLong(CATEGORY_GAP_BASE + category.ordinal(), 0);
            gapByCategory[category.ordinal()] = gap;
            // Only categories with a positive gap are placed in insertableCategories; a gap of 0
            // or less means no rule.
            if (gap > 0) {
                insertableCategories.add(category);
            }
        }
    }

    /** Whether the story is an ad, whose placement is reported. */
    public static boolean isTrackable(StoryRankingData story) {
        return story != null && story.getStoryCategory() == GraphQLFeedStoryCategory.A08;
    }

    /** Units whose place is given (the end of the feed, a fixed position) need no gap above them. */
    public static boolean isUnlimited(GraphQLFeedStoryCategory category) {
        return category == GraphQLFeedStoryCategory.END_OF_FEED_CONTENT || category == GraphQLFeedStoryCategory.FIXED_POSITION;
    }

    /** The visible stories needed between two units of the categories; -1 where no rule holds. */
    public int gapBetween(GraphQLFeedStoryCategory first, GraphQLFeedStoryCategory second) {
        // A rule applies only between two units of the same category. For example, with a gap of 3
        // for category X, gapBetween(X, X) is 3 and gapBetween(X, Y) is -1.
        if (first != second || gapByCategory[first.ordinal()] <= 0) {
            return -1;
        }
        return gapByCategory[first.ordinal()];
    }

    public int minGapFor(ClientFeedUnitEdge edge, StoryRankingData story) {
        // Compares the edge's category from AtW() with the story's category, so a -1 result means
        // the pair has no spacing rule.
        return gapBetween(edge.AtW(), story.getStoryCategory());
    }
}
