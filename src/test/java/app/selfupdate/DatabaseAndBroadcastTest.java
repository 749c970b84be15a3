package app.selfupdate;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.common.collect.ImmutableList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Database schemas create their tables and indexes and recreate them on a version change. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseAndBroadcastTest {

    private static final class QuerySchema extends DatabaseSchema {
        QuerySchema(int version) {
            super("query_tables", version, ImmutableList.of(new QueryMappingTable()));
        }
    }

    private static final class QueryDatabase extends DatabaseSupplier {
        QueryDatabase(Context context, int version) {
            super(context, null, ImmutableList.of(new QuerySchema(version)), "query_db");
        }
    }

    private static long count(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    @Test
    public void schemaCreatesTablesWithIndexAndRecreatesThemOnUpgrade() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new QueryDatabase(context, 1).getDatabase();
        assertEquals(1, count(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'index' AND name = 'QUERY_FBID_INDEX'"));
        db.execSQL("INSERT INTO query_mapping (query, fbid, loading_time, ttl) VALUES (?, ?, ?, ?)", new Object[] {"q", "1", 5, 60});
        assertEquals(1, count(db, "SELECT COUNT(*) FROM query_mapping"));
        db.close();

        SQLiteDatabase upgraded = new QueryDatabase(context, 2).getDatabase();
        assertEquals(0, count(upgraded, "SELECT COUNT(*) FROM query_mapping"));
        assertEquals(1, count(upgraded, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'index' AND name = 'QUERY_FBID_INDEX'"));
        upgraded.close();
    }
}
