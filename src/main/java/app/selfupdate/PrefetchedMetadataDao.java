/*
 * Counts the rows of the prefetched_metadata table that match a pair of versions, while holding a
 * class-wide lock.
 */
package app.selfupdate;

import android.database.DatabaseUtils;

/**
 * Reads of the prefetched resource descriptions.
 */
public final class PrefetchedMetadataDao {
    private PrefetchedMetadataDao() {
    }

    /** Whether descriptions of the target resources version were saved while on the current one. */
    public static boolean hasMetadata(MetadataStorage storage, int currentResourceVersion, int targetResourceVersion) {
        // The class monitor serialises these reads with any other code that synchronises on
        // PrefetchedMetadataDao.class.
        synchronized (PrefetchedMetadataDao.class) {
            // Both versions are bound as decimal strings, so 12 and 13 become "12" and "13"; one
            // matching row is enough to return true.
            return DatabaseUtils.queryNumEntries(storage.databaseProvider.getDatabase(), "prefetched_metadata",
                    MetadataColumn.CURRENT_VERSION + " = ? AND " + MetadataColumn.RESOURCE_VERSION + " = ?",
                    new String[] {Integer.toString(currentResourceVersion), Integer.toString(targetResourceVersion)}) > 0;
        }
    }
}
