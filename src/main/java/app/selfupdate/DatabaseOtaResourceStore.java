/*
 * After the base class moves a resource file, this store records the resource's version, name and
 * flavor in the cached resources table. Each record first checks that the database opens. An open
 * failure is soft-reported and rethrown as a language pack error, so the caller sees the call fail
 * even though the file has already been moved.
 */
package app.selfupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;

/**
 * The resource store that keeps its descriptions in a database; each resource file it takes in is
 * recorded in the cached resources table.
 */
public class DatabaseOtaResourceStore extends OtaResourceStore {
    public final MetadataStorage metadataStorage;
    private final ErrorReporter2 errorReporter;

    public DatabaseOtaResourceStore(Context context, ErrorReporter2 errorReporter) {
        super(context);
        this.metadataStorage = new MetadataStorage(context);
        this.errorReporter = errorReporter;
    }

    /**
     * Opens the database; a database that cannot be opened is reported and fails the store's
     * call.
     */
    public static void ensureInitialized(DatabaseOtaResourceStore store) {
        try {
            store.metadataStorage.databaseProvider.getDatabase();
        } catch (SQLiteException e) {
            store.errorReporter.softReport("OtaResourceStore", "Resource database unavailable", e);
            throw new LanguagePackException(e, LanguagePackErrorType.GENERIC, "Resource database unavailable");
        }
    }

    @Override
    public File moveResourceFile(ResourceRecord record, File resourceFile) {
        File moved = super.moveResourceFile(record, resourceFile);
        // A null result means nothing was moved, so no row is written and null is returned.
        if (moved != null) {
            ensureInitialized(this);
            ContentValues values = new ContentValues();
            values.put(CachedResourceColumn.VERSION.columnName, record.metadata.version);
            values.put(CachedResourceColumn.NAME.columnName, record.metadata.name);
            values.put(CachedResourceColumn.FLAVOR.columnName, record.metadata.flavor);
            // Locks on the prefetched-metadata DAO class, so this insert is serialized with other
            // code that locks the same class.
            synchronized (PrefetchedMetadataDao.class) {
                // CONFLICT_REPLACE replaces a row that clashes on a unique key instead of failing,
                // so recording the same resource again does not throw.
                metadataStorage.databaseProvider.getDatabase().insertWithOnConflict("cached_resources", null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        return moved;
    }
}
