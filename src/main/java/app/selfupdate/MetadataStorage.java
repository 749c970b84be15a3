package app.selfupdate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The database of the resource store: the descriptions of prefetched resources and the resource
 * files it holds.
 */
public final class MetadataStorage {
    public final DatabaseProvider databaseProvider;

    public MetadataStorage(Context context) {
        this.databaseProvider = new DatabaseProvider(context);
    }

    public void endTransaction() {
        databaseProvider.getDatabase().endTransaction();
    }

    public int delete(String table, String selection, String[] selectionArgs) {
        return databaseProvider.getDatabase().delete(table, selection, selectionArgs);
    }

    /** Opens the database, making its tables the first time. */
    public static final class DatabaseProvider extends SQLiteOpenHelper {
        DatabaseProvider(Context context) {
            super(context, "ota_resources.db", null, 1);
        }

        public SQLiteDatabase getDatabase() {
            return getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StringBuilder columns = new StringBuilder();
            for (MetadataColumn column : MetadataColumn.values()) {
                columns.append(columns.length() == 0 ? "" : ", ").append(column.columnName).append(
                        column == MetadataColumn.CURRENT_VERSION || column == MetadataColumn.RESOURCE_VERSION
                                || column == MetadataColumn.FILE_SIZE || column == MetadataColumn.COMPRESSED_FILE_SIZE
                                || column == MetadataColumn.TIMESTAMP || column == MetadataColumn.FLAGS
                                || column == MetadataColumn.STATUS ? " INTEGER" : " TEXT");
            }
            db.execSQL("CREATE TABLE prefetched_metadata (" + columns + ")");
            db.execSQL("CREATE TABLE cached_resources (" + CachedResourceColumn.VERSION + " INTEGER, "
                    + CachedResourceColumn.NAME + " TEXT, " + CachedResourceColumn.FLAVOR + " TEXT, PRIMARY KEY ("
                    + CachedResourceColumn.VERSION + ", " + CachedResourceColumn.NAME + ", " + CachedResourceColumn.FLAVOR + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
