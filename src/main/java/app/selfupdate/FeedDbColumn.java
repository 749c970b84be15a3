/*
 * Exposes every HomeStoryColumns constant under this interface's name. Code that names columns
 * through FeedDbColumn gets the very same objects as HomeStoryColumns, so equality treats both
 * names alike. A column added to HomeStoryColumns does not appear here until a matching constant
 * is added. Interface fields are implicitly public, static and final.
 */
package app.selfupdate;

/**
 * A column of the feed database's home_stories table, as the insertion task names it: each constant
 * is the {@link HomeStoryColumns} column of that name, which implements this type.
 */
public interface FeedDbColumn {
    HomeStoryColumns ATTACHMENT_KEY = HomeStoryColumns.ATTACHMENT_KEY;
    HomeStoryColumns BUMP_TYPE = HomeStoryColumns.BUMP_TYPE;
    HomeStoryColumns CACHE_KEY = HomeStoryColumns.CACHE_KEY;
    HomeStoryColumns CLIENT_FIELD = HomeStoryColumns.CLIENT_FIELD;
    HomeStoryColumns CLIENT_TIME = HomeStoryColumns.CLIENT_TIME;
    HomeStoryColumns CURSOR = HomeStoryColumns.CURSOR;
    HomeStoryColumns ENCODED = HomeStoryColumns.ENCODED;
    HomeStoryColumns FEED_TYPE = HomeStoryColumns.FEED_TYPE;
    HomeStoryColumns FILE_PATH = HomeStoryColumns.FILE_PATH;
    HomeStoryColumns FLAGS = HomeStoryColumns.FLAGS;
    HomeStoryColumns HIDE_REASON = HomeStoryColumns.HIDE_REASON;
    HomeStoryColumns IS_ORDERED = HomeStoryColumns.IS_ORDERED;
    HomeStoryColumns IS_SEEN = HomeStoryColumns.IS_SEEN;
    HomeStoryColumns IS_UNREAD = HomeStoryColumns.IS_UNREAD;
    HomeStoryColumns ORIGIN = HomeStoryColumns.ORIGIN;
    HomeStoryColumns RANK = HomeStoryColumns.RANK;
    HomeStoryColumns REQUEST_ID = HomeStoryColumns.REQUEST_ID;
    HomeStoryColumns SERIALIZED_KEY = HomeStoryColumns.SERIALIZED_KEY;
    HomeStoryColumns SIZE = HomeStoryColumns.SIZE;
    HomeStoryColumns SORT_KEY = HomeStoryColumns.SORT_KEY;
    /**
     * FeedDbStore.findEdge matches a lookup key against this column as well as the cache key.
     */
    HomeStoryColumns STORY_ID = HomeStoryColumns.STORY_ID;
    HomeStoryColumns SUMMARY = HomeStoryColumns.SUMMARY;
    HomeStoryColumns VERSION = HomeStoryColumns.VERSION;
}
