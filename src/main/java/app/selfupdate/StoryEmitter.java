/*
 * dispatch logs the list size and the updater's held-back and shown counts, then calls every
 * receiver in registration order with the same list and stats. Receivers live in a copy-on-write
 * list, so they can be added while a dispatch is iterating. A receiver added mid-dispatch is not
 * called for that dispatch.
 */
package app.selfupdate;

import android.os.Handler;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/**
 * Sends a client-ranked feed's stories to its screen: the list shown ({@link #collection}), the
 * stories sent ({@link #listener}) and the receivers each new list with the loader's stats goes to,
 * on the emitter's handler.
 */
public final class StoryEmitter {
    public final Handler handler;
    public final PerfLogger2 perfLogger;
    public final AnalyticsLogger4 logger;
    public final StatefulUICollection collection;
    public final StoryListener2 listener = new StoryListener2();
    public final List<BiConsumer<ImmutableList, LoaderStats>> receivers = new CopyOnWriteArrayList<>();

    public StoryEmitter(Handler handler, PerfLogger2 perfLogger, AnalyticsLogger4 logger, AdPositionHelper adHelper) {
        this.handler = handler;
        this.perfLogger = perfLogger;
        this.logger = logger;
        // The UI collection is built here from the ad helper and belongs to this emitter alone.
        this.collection = new StatefulUICollection(adHelper);
    }

    public final void dispatch(ImmutableList stories, LoaderStats stats) {
        // Logging happens before any receiver runs, so the counts are those seen at dispatch time,
        // before receivers act.
        AnalyticsLogger4.logKeyValue(logger, "CSREmitterConnectionImpl", "dispatch", "stories", stories.size(),
                "heldBackAds", collection.uiUpdater.heldBack.size(),
                "shownByUpdater", collection.uiUpdater.shown.size());
        // The loop iterates a snapshot, so removing a receiver during dispatch does not stop it
        // from being called this time.
        for (BiConsumer<ImmutableList, LoaderStats> receiver : receivers) {
            receiver.accept(stories, stats);
        }
    }
}
