/*
 * Builds its open helper lazily under the object's lock and gives every caller the same writable
 * database; get and getWritableDatabase are aliases of getDatabase.
 */
package app.selfupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.google.common.collect.ImmutableList;

/**
 * Opens one app database on first use. Its schemas create their tables when the file is new and
 * upgrade them when the summed schema version grows.
 */
public abstract class DatabaseSupplier {
    public final Context context;
    public final Object config;
    public final ImmutableList<DatabaseSchema> schemas;
    public final String name;
    private SQLiteOpenHelper helper;

    protected DatabaseSupplier(Context context, Object config, ImmutableList<? extends DatabaseSchema> schemas, String name) {
        this.context = context;
        this.config = config;
        // Copied, so later changes to the caller's list alter neither the schemas nor the computed
        // version.
        this.schemas = ImmutableList.copyOf(schemas);
        this.name = name;
    }

    private int version() {
        int version = 0;
        for (DatabaseSchema schema : schemas) {
            version += schema.version;
        }
        // Sums the schema versions with a floor of 1, because SQLiteOpenHelper rejects a version
        // below 1: schemas at 2 and 3 give 5, and no schemas give 1.
        return Math.max(version, 1);
    }

    /** The open, writable database. */
    public final synchronized SQLiteDatabase getDatabase() {
        // The method is synchronized, so two first callers cannot create two helpers for one file.
        if (helper == null) {
            helper = new SQLiteOpenHelper(context, name, null, version()) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    for (DatabaseSchema schema : schemas) {
                        schema.onCreate(db);
                    }
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // Every schema is upgraded when the sum rises, even a schema whose own version
                    // did not change: moving from 2 and 3 to 2 and 4 takes the file from 5 to 6,
                    // and with the base onUpgrade, both schemas drop their tables.
                    for (DatabaseSchema schema : schemas) {
                        schema.onUpgrade(db, oldVersion, newVersion);
                    }
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public final SQLiteDatabase get() {
        return getDatabase();
    }

    public final SQLiteDatabase getWritableDatabase() {
        return getDatabase();
    }
}
