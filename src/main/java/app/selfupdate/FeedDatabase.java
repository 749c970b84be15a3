/*
 * Declares the feed_db SQLite database with one schema, version 1, holding the home_stories table.
 * The columns come from HomeStoryColumns.definitions, in that map's iteration order. Creating the
 * table also creates a unique index on feed type and cache key, so SQLite rejects a second row
 * with the same pair.
 */
package app.selfupdate;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.Map;

/**
 * The feed database ("feed_db"): the home_stories table, one row per stored feed edge, unique per
 * feed type and cache key.
 */
public final class FeedDatabase extends DatabaseProvider {
    static final String HOME_STORIES = "home_stories";

    private static final class HomeStoriesTable extends Table {
        HomeStoriesTable() {
            super(HOME_STORIES, columns());
        }

        private static ImmutableList<Column> columns() {
            ImmutableList.Builder<Column> columns = ImmutableList.builder();
            for (Map.Entry<String, String> e : HomeStoryColumns.definitions().entrySet()) {
                columns.add(new Column(e.getKey(), e.getValue()));
            }
            return columns.build();
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            // super.onCreate must run first because the index needs the table to exist.
            super.onCreate(db);
            db.execSQL("CREATE UNIQUE INDEX home_stories_key ON " + HOME_STORIES + " ("
                    + HomeStoryColumns.FEED_TYPE + ", " + HomeStoryColumns.CACHE_KEY + ")");
        }
    }

    private static final class Schema extends DatabaseSchema {
        Schema() {
            super("feed", 1, ImmutableList.of(new HomeStoriesTable()));
        }
    }

    public FeedDatabase(Context context) {
        super(context, null, ImmutableList.of(new Schema()), "feed_db");
    }
}
