/*
 * Records one screen load's timing in memory and writes it out as a single event when the marker
 * ends. Points are names stamped with milliseconds since start, tags are plain names, and
 * annotations keep their first-insert order with the latest value for a repeated key. All state is
 * guarded by the marker's own lock, and the first end call wins. After that, every recording
 * method does nothing until start runs again. An editor gathers changes on its own and applies
 * them on commit.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * A time-to-content marker of one screen load: started, given points, tags and annotations, and
 * ended once (cancelled, dropped or failed). Ending writes it as an event named
 * "render_marker_" and the id, with its outcome, duration and what was recorded; later calls on
 * an ended marker are ignored.
 */
public class RenderMarker {

    public final int markerId;
    /**
     * Also set at construction, so points recorded before start() count from when the marker was
     * built.
     */
    private long startNanos = System.nanoTime();
    private boolean ended;
    private final Map<String, Object> annotations = new LinkedHashMap<>();
    private final List<String> points = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    public RenderMarker(int markerId) {
        this.markerId = markerId;
    }

    /** Starts (or restarts) the marker; the start time in nanoseconds is its instance id. */
    public synchronized long start() {
        // Restarting clears the ended flag but keeps earlier points, tags and annotations; new
        // offsets count from the new start.
        startNanos = System.nanoTime();
        ended = false;
        return startNanos;
    }

    /** The instance id {@link #start} answered. */
    public synchronized long getInstanceId() {
        return startNanos;
    }

    /** The id of this marker instance, to tie a fetch to it. */
    public synchronized String getSourceId() {
        return markerId + ":" + startNanos;
    }

    private synchronized void annotation(String key, Object value) {
        if (!ended) {
            annotations.put(key, value);
        }
    }

    private synchronized void point(String name) {
        if (!ended) {
            // Offsets truncate to whole milliseconds: "load" recorded 2,700,000 ns after start
            // becomes "load@2".
            points.add(name + "@" + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos));
        }
    }

    public void annotate(String key, String value) {
        annotation(key, value);
    }

    public void addAnnotation(String key, String value) {
        annotation(key, value);
    }

    public void annotateString(String key, String value) {
        annotation(key, value);
    }

    public void annotateLong(String key, long value) {
        annotation(key, value);
    }

    /** Annotates the value under the key as a tagged (searchable) value. */
    public void annotateLongTagged(String key, long value) {
        // The key itself becomes the tag, so "size" with 7 stores size=7 and tags "size".
        annotation(key, value);
        addTag(key);
    }

    public void annotateBoolean(String key, boolean value) {
        annotation(key, value);
    }

    public void addPoint(String name) {
        point(name);
    }

    public void markEvent(String name) {
        point(name);
    }

    public void endSection(String name) {
        point(name);
    }

    public void note(String note) {
        point(note);
    }

    public void addPrefetchPoint(String name, boolean success, long timestamp) {
        // A name of "feed" with success stores the point "feed_success" and the annotation
        // "feed_timestamp".
        point(name + (success ? "_success" : "_failure"));
        annotation(name + "_timestamp", timestamp);
    }

    public void markCacheLoaded(long startTime) {
        point("cache_loaded");
        annotation("cache_load_start", startTime);
    }

    public void markHotLoad(long startTime, Object summary, boolean incomplete, long fetchTime, long loadStartTime) {
        point("hot_load");
        annotation("hot_load_start", startTime);
        // The summary is stored as its string form, so a null summary becomes "null".
        annotation("hot_load_summary", String.valueOf(summary));
        annotation("hot_load_incomplete", incomplete);
        annotation("hot_load_fetch_time", fetchTime);
        annotation("hot_load_load_start", loadStartTime);
    }

    /** Records the time from start to end (the clock's milliseconds) in the unit, as "interval_" and the unit. */
    public void recordInterval(long start, long end, TimeUnit unit) {
        // Times are taken as milliseconds and truncated to the unit: start 1000, end 3500 and
        // SECONDS store 2 under "interval_seconds".
        annotation("interval_" + unit.name().toLowerCase(Locale.ROOT), unit.convert(end - start, TimeUnit.MILLISECONDS));
    }

    public void setQueryCacheTtl(String query, int ttl, TimeUnit unit) {
        // Whatever the ttl's unit, the stored value is in seconds: 2 MINUTES stores 120.
        annotation(query + "_cache_ttl_s", unit.toSeconds(ttl));
    }

    public synchronized void addTag(String tag) {
        if (!ended) {
            tags.add(tag);
        }
    }

    public void addFlag(String flag) {
        addTag(flag);
    }

    public void addTimedTag(String tag, long time, TimeUnit unit) {
        addTag(tag);
        // 3 SECONDS stores the tag, plus an annotation of 3000 under the tag followed by "_ms".
        annotation(tag + "_ms", unit.toMillis(time));
    }

    public void cancel() {
        end("cancelled", null);
    }

    public void cancel(String reason) {
        end("cancelled", reason);
    }

    public void markCancelled(String reason) {
        end("cancelled", reason);
    }

    public void drop(String reason) {
        end("dropped", reason);
    }

    public void fail(String reason) {
        end("failed", reason);
    }

    private void end(String outcome, String reason) {
        // The event is built before the lock is taken and logged after it is released, so logging
        // never runs under the marker's lock.
        EventLogger event = new EventLogger("render_marker_" + markerId);
        synchronized (this) {
            // Only the first end logs; a later cancel, drop or fail returns at once.
            if (ended) {
                return;
            }
            ended = true;
            event.putString("outcome", outcome);
            event.putString("reason", reason);
            event.putLong("duration_ms", TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos));
            // The lists are copied into the event, and the annotations go in last, straight into
            // its params.
            event.addObject("points", new ArrayList<>(points));
            event.addObject("tags", new ArrayList<>(tags));
            event.params.putAll(annotations);
        }
        event.log();
    }

    /** An editor whose annotations and points reach this marker when it commits. */
    public MarkerEditor edit() {
        // Each editor has its own pending map and list, which stay untouched until commit.
        Map<String, Object> pending = new LinkedHashMap<>();
        List<String> pendingPoints = new ArrayList<>();
        return new MarkerEditor() {
            @Override
            public MarkerEditor putString(String key, String value) {
                pending.put(key, value);
                return this;
            }

            @Override
            public MarkerEditor putInt(String key, int value) {
                pending.put(key, value);
                return this;
            }

            @Override
            public MarkerEditor putLong(String key, long value) {
                pending.put(key, value);
                return this;
            }

            @Override
            public MarkerEditor addPoint(String name) {
                pendingPoints.add(name);
                return this;
            }

            @Override
            public void commit() {
                // Annotations apply before points, and points get their offset at commit time, not
                // when they were added. Committing twice adds the points again, and after end
                // nothing applies.
                pending.forEach(RenderMarker.this::annotation);
                pendingPoints.forEach(RenderMarker.this::point);
            }
        };
    }
}
