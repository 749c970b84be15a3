/*
 * Keeps running funnels in memory, one entry per funnel type and instance id, each gathering the
 * actions, tags and payloads recorded on it. Recording on an instance that was never started
 * creates it on the spot, while startFunnel always replaces it with an empty one. endFunnel drops
 * one instance; cancelFunnel and failFunnel drop every instance of a type. The map is concurrent,
 * and each funnel's lists are changed only while holding that funnel's lock.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Funnel logger (service 41737): keeps each running funnel instance (a funnel type plus an
 * instance id) with the actions, markers and tags recorded on it, until it is ended, cancelled
 * or failed. Funnels started without an id use instance 0.
 */
public class FeedPrefetchTracker implements FunnelLoggerApi {

    /** One running funnel instance. */
    public static final class Funnel {
        public final FunnelEventType type;
        /**
         * Calls without an id use 0.
         */
        public final long instanceId;
        /**
         * Wall-clock milliseconds when the entry was created, whether by startFunnel or by a first
         * recording.
         */
        public final long startTime;
        public final List<String> actions = new ArrayList<>();
        public final List<String> tags = new ArrayList<>();
        public final List<ZeroLogParams> payloads = new ArrayList<>();

        Funnel(FunnelEventType type, long instanceId, long startTime) {
            this.type = type;
            this.instanceId = instanceId;
            this.startTime = startTime;
        }
    }

    /**
     * Keyed by the two-element list [type, instanceId]; lists compare element by element, so a
     * freshly built key finds the existing entry.
     */
    private final Map<List<Object>, Funnel> funnels = new ConcurrentHashMap<>();

    private static List<Object> key(FunnelEventType type, long instanceId) {
        // The id is boxed to a Long, so key(t, 0L) built twice gives equal keys with equal hash
        // codes.
        List<Object> key = new ArrayList<>(2);
        key.add(type);
        key.add(instanceId);
        return key;
    }

    /** The running instance, or null. */
    public Funnel getFunnel(FunnelEventType type, long instanceId) {
        return funnels.get(key(type, instanceId));
    }

    private Funnel funnel(FunnelEventType type, long instanceId) {
        // computeIfAbsent creates the entry at most once per key, even when two threads record on
        // a new instance at the same time; its start time is the time of that first recording.
        return funnels.computeIfAbsent(key(type, instanceId),
                k -> new Funnel(type, instanceId, System.currentTimeMillis()));
    }

    private void record(FunnelEventType type, long instanceId, String action, String tag, ZeroLogParams params) {
        Funnel funnel = funnel(type, instanceId);
        // The lists are plain ArrayLists, so they are changed only under the funnel's lock; the
        // concurrent map guards just the map entries.
        synchronized (funnel) {
            funnel.actions.add(action);
            // A null or empty tag is not stored, and a null payload is skipped, so the action list
            // can be longer than the tag and payload lists.
            if (tag != null && !tag.isEmpty()) {
                funnel.tags.add(tag);
            }
            if (params != null) {
                funnel.payloads.add(params);
            }
        }
    }

    public void startFunnel(FunnelEventType type) {
        startFunnel(type, 0L);
    }

    /** Starts the instance afresh, dropping what an earlier run recorded. */
    public void startFunnel(FunnelEventType type, long instanceId) {
        // put replaces any entry under the key, so restarting an instance resets its start time
        // and clears its actions, tags and payloads.
        funnels.put(key(type, instanceId), new Funnel(type, instanceId, System.currentTimeMillis()));
    }

    public void startFunnelWithStart(FunnelEventType type, long instanceId) {
        startFunnel(type, instanceId);
    }

    public void addFunnelAction(FunnelEventType type, long instanceId, String action) {
        record(type, instanceId, action, null, null);
    }

    public void addFunnelAction(FunnelEventType type, String action, String tag, ZeroLogParams params) {
        record(type, 0L, action, tag, params);
    }

    public void addFunnelActionWithPayload(FunnelEventType type, long instanceId, String action, String tag, ZeroLogParams params) {
        record(type, instanceId, action, tag, params);
    }

    public void appendAction(FunnelEventType type, long instanceId, String action, String tag, ZeroLogParams params) {
        record(type, instanceId, action, tag, params);
    }

    public void appendActionWithTag(FunnelEventType type, long instanceId, String action, String tag, ZeroLogParams params) {
        record(type, instanceId, action, tag, params);
    }

    /** Records a marker (a step without payload) on instance 0. */
    public void addFunnelMarker(FunnelEventType type, String marker) {
        record(type, 0L, marker, null, null);
    }

    public void addFunnelMarkerWithStart(FunnelEventType type, long instanceId, String marker) {
        record(type, instanceId, marker, null, null);
    }

    public void addFunnelMarkerWithTagAndStart(FunnelEventType type, long instanceId, String marker, String tag) {
        record(type, instanceId, marker, tag, null);
    }

    public void addTag(FunnelEventType type, String tag) {
        addTag(type, 0L, tag);
    }

    public void addTag(FunnelEventType type, long instanceId, String tag) {
        Funnel funnel = funnel(type, instanceId);
        synchronized (funnel) {
            // Unlike record, this stores the tag as given, even when it is null or empty.
            funnel.tags.add(tag);
        }
    }

    public void endFunnel(FunnelEventType type) {
        // Ends only instance 0; other instances of the type keep running.
        endFunnel(type, 0L);
    }

    public void endFunnel(FunnelEventType type, long instanceId) {
        // Removing an absent key does nothing; a later recording on the same key starts a fresh
        // entry.
        funnels.remove(key(type, instanceId));
    }

    /** Drops every running instance of the funnel type. */
    public void cancelFunnel(FunnelEventType type) {
        // Compares the type by identity against the first element of each key, so every instance
        // id of that type is dropped.
        funnels.keySet().removeIf(k -> k.get(0) == type);
    }

    public void failFunnel(FunnelEventType type) {
        // Does the same as cancelFunnel: every instance of the type is dropped, and nothing about
        // the failure is kept.
        cancelFunnel(type);
    }
}
