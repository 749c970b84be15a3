/*
 * Keeps mutable story and ad-key maps in insertion order, and publishes an immutable snapshot of
 * the stories through visibleStories for readers on other threads.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The stories a client-ranked feed shows, by key in order, and the ads among them by ad id. */
public final class StatefulUICollection {
    public final AdPositionHelper adHelper;
    /**
     * LinkedHashMap keeps the order of first insertion; putting an existing key again leaves it
     * where it was.
     */
    public final Map<String, Object> stories = new LinkedHashMap<>();
    public final Map<String, String> adKeys = new LinkedHashMap<>();
    public final UiUpdater uiUpdater = new UiUpdater();
    public final AtomicBoolean replacing = new AtomicBoolean();
    /**
     * Starts as an empty list, so readers never get null before the first refresh.
     */
    public final AtomicReference<ImmutableList> visibleStories = new AtomicReference<>(ImmutableList.of());

    public StatefulUICollection(AdPositionHelper adHelper) {
        this.adHelper = adHelper;
    }

    /** Publishes the stories as the visible list. */
    public static void refresh(StatefulUICollection collection) {
        // Copies the values now; later map changes show only after the next refresh.
        collection.visibleStories.set(ImmutableList.copyOf(collection.stories.values()));
    }
}
