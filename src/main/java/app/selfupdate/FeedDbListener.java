/*
 * Two callbacks: one for the entries of a stored page, and one for the exception that stopped a
 * page from being stored.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Told by the feed database when a fetched page was stored, or when storing one failed.
 */
public interface FeedDbListener {
    void onEntriesStored(ImmutableList<FeedEntry> entries);

    void onStoreFailed(Exception error);
}
