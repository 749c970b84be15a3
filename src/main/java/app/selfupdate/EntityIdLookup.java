/*
 * Queries the entities table with a single IN clause over the given ids and collects each matching
 * fbid with its internal id.
 */
package app.selfupdate;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.ImmutableMap;

import java.util.List;

/**
 * Finds which entity ids the entities table already holds, with their internal ids.
 */
public final class EntityIdLookup {
    private final DatabaseSupplier database;

    public EntityIdLookup(DatabaseSupplier database) {
        this.database = database;
    }

    /** The stored ids among fbids, each with its internal id as text. */
    public ImmutableMap lookUpInternalIds(List fbids) {
        ImmutableMap.Builder<String, String> found = ImmutableMap.builder();
        // Returns an empty map without touching the database, since an IN list needs at least one
        // placeholder.
        if (fbids.isEmpty()) {
            return found.build();
        }
        // The ids are bound as arguments rather than written into the SQL. Three ids give "?, ?,
        // ?", with each id's String.valueOf in args.
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[fbids.size()];
        for (int i = 0; i < args.length; i++) {
            placeholders.append(i == 0 ? "?" : ", ?");
            args[i] = String.valueOf(fbids.get(i));
        }
        SQLiteDatabase db = database.getDatabase();
        try (Cursor cursor = db.query("entities", new String[] {EntityColumns.fbid.name, EntityColumns.internalId.name},
                EntityColumns.fbid.name + " IN (" + placeholders + ")", args, null, null, null)) {
            while (cursor.moveToNext()) {
                // Ids that are not stored are simply absent from the map. The try block closes the
                // cursor even if reading fails.
                found.put(cursor.getString(0), Long.toString(cursor.getLong(1)));
            }
        }
        return found.build();
    }
}
