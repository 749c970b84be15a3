/*
 * Adds only the invalid flag to what StoryRankingData and FeedUnitEdge already declare.
 */
package app.selfupdate;

/** A client edge of a feed: its unit, its story category, and whether it was found invalid. */
public interface FeedEdge extends StoryRankingData, FeedUnitEdge {
    boolean isInvalid();
}
