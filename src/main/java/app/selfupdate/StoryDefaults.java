/*
 * Holds comparators only and has no instances. Stories at equal positions compare as equal, so a
 * stable sort keeps their input order.
 */
package app.selfupdate;

import java.util.Comparator;

/**
 * Default orderings of feed stories.
 */
public final class StoryDefaults {
    /** Stories by their feed position, lowest first. */
    public static final Comparator<StoryRankingData> DEFAULT_ORDER =
            Comparator.comparingInt(StoryRankingData::getPosition);

    private StoryDefaults() {
    }
}
