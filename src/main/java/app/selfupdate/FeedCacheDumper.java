/*
 * Produces a debug snapshot of the home feed rows held in the feed database cache. The constructor
 * resolves the FeedDbStore once, and getDebugInfo then queries the home_stories table through that
 * store's feed cache database. It writes a cache size header followed by one line per row, and
 * returns the text under a single map key. The supplemental info is null, and the dumper reports
 * itself as not memory intensive under a fixed name.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableMap;

import javax.inject.Singleton;

/**
 * Class that exposes a way for the feed db to write out the cache
 * contents for debugging purposes.
 */
@Singleton
public final class FeedCacheDumper implements CacheDumper {
  public volatile static FeedCacheDumper instance = null;

  public final FeedDbStore store;

  public FeedCacheDumper(
      final FbInjector injector) {
    store = FeedDbStore.getInstance(injector);
  }

  @Override
  public ImmutableMap getDebugInfo() {
    final ImmutableMap.Builder debugInfoBuilder = ImmutableMap.builder();
    FeedDbStore dbStore = store;
    // Only home feed rows are dumped, and the same feed type both filters the query and selects
    // the cache size shown in the header.
    FeedType feedType = FeedType.HOME_FEED;
    SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
    queryBuilder.setTables("home_stories");
    WhereClause whereClause = new WhereClause();
    whereClause.add(HomeStoryColumns.FEED_TYPE.equalTo(feedType.toString()));
    String[] columns = {
        HomeStoryColumns.STORY_KEY.toString(),
        HomeStoryColumns.STORY_ID.toString(),
        HomeStoryColumns.CREATED_AT.toString(),
        HomeStoryColumns.POSITION.toString()};
    StringBuilder contents = new StringBuilder();
    contents.append(
        StringUtil.concat("cache_size: ", FeedDbStore.getCacheSize(dbStore, feedType), "\n"));
    FeedCacheBase cache = dbStore.feedCache;
    String selection = whereClause.toSelection();
    String[] selectionArgs = whereClause.toSelectionArgs();
    String orderBy = HomeStoryColumns.CREATED_AT.orderBy();
    // Rows come back in the created-at order given by the column's orderBy clause, and the "100"
    // limit argument caps the dump at 100 stories.
    Cursor cursor =
        queryBuilder.query(
            ((DatabaseSupplier) cache.databaseSupplier).getDatabase(),
            columns,
            selection,
            selectionArgs,
            null,
            null,
            orderBy,
            "100");
    // Column indexes are resolved once from the cursor, so the loop below reads each row by index
    // instead of by name.
    int storyKeyIndex = HomeStoryColumns.STORY_KEY.getIndex(cursor);
    int storyIdIndex = HomeStoryColumns.STORY_ID.getIndex(cursor);
    int createdAtIndex = HomeStoryColumns.CREATED_AT.getIndex(cursor);
    int positionIndex = HomeStoryColumns.POSITION.getIndex(cursor);
    try {
      while (cursor.moveToNext()) {
        // Each row becomes position, story key, story id and created-at, separated by " :\t ", for
        // example "0 :\t k1 :\t s1 :\t 1700\n".
        contents.append(StringUtil.concat(cursor.getInt(positionIndex), " :\t "));
        contents.append(StringUtil.concat(cursor.getString(storyKeyIndex), " :\t "));
        contents.append(StringUtil.concat(cursor.getString(storyIdIndex), " :\t "));
        contents.append(StringUtil.concat(cursor.getString(createdAtIndex), "\n"));
      }
    } finally {
      // Closing in finally keeps the cursor from staying open when reading a row throws.
      cursor.close();
    }
    debugInfoBuilder.put(
        "feed_db_cache",
        contents.toString()
    );
    return debugInfoBuilder.build();
  }

  @Override
  public ImmutableMap getSupplementalDebugInfo() {
    // Returns null rather than an empty map, so callers of this method must handle null.
    return null;
  }

  @Override
  public boolean isMemoryIntensive() {
    return false;
  }

  @Override
  public String getName() {
    return "DbFeedCacheDumper";
  }
}
