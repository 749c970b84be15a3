/*
 * Runnable that rebuilds the shared map cache's journal once redundant lines dominate it.
 */
package app.selfupdate;

import java.io.IOException;

/** Trims the opened map disk cache's journal of lines that no longer name a live entry. */
public final class CacheOpener implements Runnable {

    @Override
    public void run() {
        JournalCache cache = CacheHolder.cache;
        // A rebuild runs only with at least 2000 redundant operations and no fewer than the live
        // entries: 2500 over 1000 entries rebuilds, 2500 over 3000 does not.
        if (cache != null && cache.redundantOpCount >= 2000 && cache.redundantOpCount >= cache.lruEntries.size()) {
            try {
                JournalCache.rebuildJournal(cache);
            } catch (IOException e) {
                // A failed rebuild is logged and swallowed.
                PerfStats.logError(PerfStats.TAG_CACHE, "", e);
            }
        }
    }
}
