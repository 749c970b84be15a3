/*
 * Reads the home feed's cached stories from the home_stories table and turns each row into a
 * CachedStory holding a story id and an edge metadata string. The constructor sets up a scope for
 * service lookups, an empty key set and the home feed listener. loadHomeStories uses that scope to
 * get a story limit from config, queries the database, parses each row's flatbuffer metadata and
 * returns an immutable set. A disk I/O error during the read ends it early and returns the stories
 * collected so far.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteQueryBuilder;

import com.facebook.api.feedtype.FeedType;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.RegularImmutableSet;

import java.nio.ByteBuffer;
import java.util.HashSet;

import javax.inject.Singleton;

/**
 * Feed cache singleton that reads the cached home stories from the home_stories table.
 */
@Singleton
public final class HomeStoriesCache extends FeedCacheBase {
  public volatile static HomeStoriesCache instance = null;
  public boolean loaded;
  public final HashSet keys;
  private ScopeState feedHelper;
  public final StoryCollectionListener listener;

  /**
   * Constructs a HomeStoriesCache instance.
   *
   * @param injector {@link FbInjector} used to get dependencies.
   * @param listenerFactory {@link ListenerFactory} used to get the home {@link StoryCollectionListener}.
   * @param cacheConfig {@link FeedCacheConfig}
   */
  public HomeStoriesCache(
      final FbInjector injector,
      final ListenerFactory listenerFactory,
      final FeedCacheConfig cacheConfig) {
    super(cacheConfig);

    this.keys = new HashSet<>();
    // loadHomeStories passes this scope to ServiceLocator to fetch both the cached limit holder
    // and its default.
    this.feedHelper = new ScopeState(3, injector);
    this.listener = listenerFactory.createListener(AbrState.HOME_FEED_MODE);
  }

  public static ImmutableSet loadHomeStories(
      HomeStoriesCache homeStoriesCache) {
    final FeedType feedType = FeedType.HOME_FEED;
    if (feedType == null) {
      return RegularImmutableSet.A05;
    }

    // build the where clause
    final WhereClause whereClause = new WhereClause();
    whereClause.add(HomeStoryColumns.FEED_TYPE.equalTo(feedType.toString()));
    // Besides matching the home feed type, only rows whose position is 0 are read.
    whereClause.add(HomeStoryColumns.POSITION.equalTo(Integer.toString(0)));

    // iterate over cursor and build the set of cached stories
    final SetBuilder homeStories = new SetBuilder();
    try {
      SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
      queryBuilder.setTables("home_stories");
      String[] strArr = new String[2];
      strArr[0] = HomeStoryColumns.STORY_ID.toString();
      strArr[1] = HomeStoryColumns.METADATA.toString();
      SQLiteDatabase database =
          ((DatabaseSupplier) homeStoriesCache.databaseSupplier).getDatabase();
      String selection = whereClause.toSelection();
      String[] selectionArgs = whereClause.toSelectionArgs();
      String orderBy = HomeStoryColumns.CREATED_AT.orderBy();
      ScopeState scope = homeStoriesCache.feedHelper;
      CachedConfigValue storyLimit =
          (CachedConfigValue) ServiceLocator.get(1, 11116, scope);
      int defaultLimit = (Integer) ServiceLocator.get(2, 8799, scope);
      // the limit is read from the config once and then kept
      if (storyLimit.value == -1) {
        storyLimit.value =
            ((ConfigReader) storyLimit.source).getInt(564805380146076L, defaultLimit);
      }
      // The limit argument caps the rows, so a stored limit of 20 returns at most 20 rows, in the
      // created-at order from orderBy.
      Cursor cursor =
          queryBuilder.
              query(
                  database,
                  strArr,
                  selection,
                  selectionArgs,
                  null,
                  null,
                  orderBy,
                  String.valueOf(storyLimit.value)
              );
      int storyIdIndex = HomeStoryColumns.STORY_ID.getIndex(cursor);
      try {
        while (cursor.moveToNext()) {
          final String storyId = cursor.getString(storyIdIndex);
          String metadata = null;
          byte[] edgeMetadata =
              cursor.getBlob(HomeStoryColumns.METADATA.getIndex(cursor));
          // A null or empty blob skips parsing and leaves metadata null, and the story is still
          // added with only its id.
          if (edgeMetadata != null && edgeMetadata.length != 0) {
            try {
              MetadataTable table =
                  FlatBufferParser.parse(
                      ByteBuffer.wrap(edgeMetadata));
              // A zero offset is treated as absent and leaves metadata null. A non-zero offset is
              // added to the table's position to read the string.
              int offset = table.fieldOffset(20);
              metadata = offset != 0 ? table.readString(offset + table.position) : null;
            } catch (Throwable th) {
              Logger3.error("FeedDatabaseSupplierLoggingWrapper",
                  th, "Error deserializing feed edge metadata from flatbuffer");
            }
          }
          homeStories.add(new CachedStory(metadata, storyId));
        }
      } finally {
        // Closing in finally keeps the cursor from staying open when reading a row throws.
        cursor.close();
      }
    } catch (SQLiteDiskIOException e) {
      // No-op
    }
    // The set is empty if the disk error occurred before any row was read.
    return homeStories.build();
  }
}
