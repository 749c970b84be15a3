package app.selfupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live VPVs not yet acked in SQLite (table live_data), so they are sent again later.
 */
public final class VpvSqliteStore {
    static final String TABLE = "live_data";

    private static final class Database extends DatabaseSupplier {
        Database(Context context) {
            super(context, null, ImmutableList.of(new DatabaseSchema("live_vpvs", 1, ImmutableList.of(new Table(TABLE, ImmutableList.of(
                    new Column("event_id", "TEXT PRIMARY KEY"),
                    new Column("type", "TEXT"),
                    new Column("payload", "TEXT NOT NULL"),
                    new Column("metadata", "TEXT"),
                    new Column("vpv_key", "TEXT"),
                    new Column("timestamp", "INTEGER NOT NULL"))))) {
            }), "live_vpvs_db");
        }
    }

    public final Object database;

    public VpvSqliteStore(Context context) {
        this.database = new Database(context);
    }

    private SQLiteDatabase db() {
        return ((DatabaseSupplier) database).getDatabase();
    }

    public void persist(PendingVpv vpv) {
        ContentValues values = new ContentValues();
        values.put("event_id", vpv.eventId);
        values.put("type", vpv.type);
        values.put("payload", vpv.payload);
        values.put("metadata", vpv.metadata);
        values.put("vpv_key", vpv.vpvKey);
        values.put("timestamp", vpv.timestampMs);
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void remove(List<String> eventIds) {
        SQLiteDatabase db = db();
        for (String eventId : eventIds) {
            db.delete(TABLE, "event_id = ?", new String[] {eventId});
        }
    }

    /** Every kept VPV, oldest first, marked persisted. */
    public List<PendingVpv> loadAll() {
        List<PendingVpv> result = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE, new String[] {"event_id", "payload", "metadata", "vpv_key", "timestamp", "type"},
                null, null, null, null, "timestamp")) {
            while (cursor.moveToNext()) {
                PendingVpv vpv = new PendingVpv(cursor.getString(1), cursor.getString(2));
                vpv.eventId = cursor.getString(0);
                vpv.vpvKey = cursor.getString(3);
                vpv.timestampMs = cursor.getLong(4);
                vpv.type = cursor.getString(5);
                vpv.isPersisted = true;
                result.add(vpv);
            }
        }
        return result;
    }
}
