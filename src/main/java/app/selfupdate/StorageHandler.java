/*
 * A Handler on the storage thread that holds a feed's config, loggers and store. Work posted to
 * it, including through taskQueue, runs in order on that thread. loadStories reads the feed's
 * stories that are within the feed's time to live.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Random;

/**
 * The story storage's thread: it loads a feed's stored stories (those stored within the feed's
 * time to live) and runs the queued writes and purges on its store.
 */
public final class StorageHandler extends Handler {
    public final FeedConfig feedConfig;
    public final PerfLogger2 perfLogger;
    public final AnalyticsLogger4 logger;
    public final CrfStoryStore storageStore;
    public final String feedKey;
    public final Random random = new Random();
    public final StorageTaskQueue taskQueue;

    public StorageHandler(Looper looper, FeedConfig feedConfig, PerfLogger2 perfLogger, AnalyticsLogger4 logger,
            CrfStoryStore storageStore) {
        super(looper);
        this.feedConfig = feedConfig;
        this.perfLogger = perfLogger;
        this.logger = logger;
        this.storageStore = storageStore;
        this.feedKey = feedConfig.feedKey;
        this.taskQueue = new StorageTaskQueue(this);
    }

    /** The stored stories of the handler's feed, newest first; a failed read gives none and its error. */
    public static StorageLoadResult loadStories(StorageHandler handler, PerfLogger2 perfLogger) {
        try {
            // Only stories stored after now minus the TTL are loaded. With a TTL of 86,400,000 ms,
            // that is the past day.
            long storedAfter = System.currentTimeMillis() - handler.feedConfig.ttlMillis;
            List<StoryItem> items = handler.storageStore.load(handler.feedKey, storedAfter);
            ImmutableList.Builder<Story> stories = ImmutableList.builder();
            int seen = 0;
            for (StoryItem item : items) {
                // Each stored item becomes a Story of the default network type, with its seen
                // flag, score and timestamp copied over.
                Story story = new Story(item.edge, item.id, NetworkTypes.DEFAULT);
                story.seen = item.seen;
                story.score = item.score;
                story.timestamp = item.timestamp;
                stories.add(story);
                seen += item.seen ? 1 : 0;
            }
            // Logged only on a successful load.
            perfLogger.putInt("crf_storage_loaded", items.size());
            // Dropped is the feed's total stored count minus the count loaded, which is the
            // stories older than the TTL.
            int dropped = handler.storageStore.count(handler.feedKey) - items.size();
            return new StorageLoadResult(stories.build(), seen, dropped, null);
        } catch (Exception e) {
            // Any failure gives an empty result with zero counts. A null message is recorded as
            // the text "null", so error is never null here.
            return new StorageLoadResult(ImmutableList.of(), 0, 0, String.valueOf(e.getMessage()));
        }
    }
}
