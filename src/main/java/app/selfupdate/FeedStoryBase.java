package app.selfupdate;

/**
 * What every feed story's data has in common; the ranking data of a story extends it.
 */
public interface FeedStoryBase {
}
