/*
 * Delivers one immutable batch of stored entries to every listener the dispatcher holds when the
 * task runs, in list order, on whatever thread runs it.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Hands the entries of one stored page to each listener of the dispatcher.
 */
public final class DispatchTask implements Runnable {
    public final FeedEventDispatcher dispatcher;
    public final ImmutableList<FeedEntry> entries;

    public DispatchTask(FeedEventDispatcher dispatcher, ImmutableList entries) {
        this.dispatcher = dispatcher;
        this.entries = entries;
    }

    @Override
    public void run() {
        for (FeedDbListener listener : dispatcher.listeners) {
            listener.onEntriesStored(entries);
        }
    }
}
