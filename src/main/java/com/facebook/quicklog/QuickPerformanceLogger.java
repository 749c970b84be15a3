/*
 * Live markers sit in a HashMap keyed by id and instance key, guarded by this object's monitor.
 * Points, annotations and tags attach only to a marker that has been started; otherwise they are
 * silently dropped. Ending or cancelling removes the marker under the lock, then writes it and
 * notifies listeners outside the lock, so a slow listener or event write does not block other
 * threads. All times come from SystemClock.uptimeMillis.
 */
package com.facebook.quicklog;

import android.os.SystemClock;

import app.selfupdate.EventLogger;
import app.selfupdate.MarkerCleaner;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Performance markers: a marker (by id and instance key) is started, gets points and annotations,
 * and is ended with an action (2 success, 3 fail, 4 cancel, ...). Ending writes it as an event
 * named "marker_" and the id, with its duration, action, points and annotations; a cancelled
 * marker is dropped. As service 8859 it tells its listeners of markers ending or aborted, and of
 * their points and annotations.
 */
public class QuickPerformanceLogger implements MarkerCleaner {

    /**
     * Instance key of every overload that takes none, so markerStart(id) and markerStart(id, 0)
     * name the same marker.
     */
    private static final long NO_KEY = 0;

    /**
     * Not thread-safe by itself; every access is inside a synchronized block or method.
     */
    private final Map<String, Marker> markers = new HashMap<>();
    /**
     * Copy-on-write, so notification loops outside the lock iterate a snapshot while listeners are
     * being added; adding the same listener twice keeps one entry.
     */
    private final Set<MarkerListener> listeners = new CopyOnWriteArraySet<>();

    private static final class Marker {
        final int markerId;
        final long instanceKey;
        final long startMs;
        /**
         * Insertion-ordered; annotating a name again replaces its value but keeps its first
         * position.
         */
        final Map<String, Object> annotations = new LinkedHashMap<>();
        final List<String> points = new ArrayList<>();
        final List<String> tags = new ArrayList<>();

        Marker(int markerId, long instanceKey) {
            // Uptime clock, which stops during deep sleep, so durations leave out time the device
            // slept.
            this(markerId, instanceKey, SystemClock.uptimeMillis());
        }

        Marker(int markerId, long instanceKey, long startMs) {
            this.markerId = markerId;
            this.instanceKey = instanceKey;
            this.startMs = startMs;
        }
    }

    private static String key(int markerId, long instanceKey) {
        // For example, marker 7 with instance 42 gives "7:42".
        return markerId + ":" + instanceKey;
    }

    /**
     * Same clock as the markers, so its value can be passed as startTime to markerStart.
     */
    public long currentMonotonicTimestamp() {
        return SystemClock.uptimeMillis();
    }

    // Start

    public synchronized void markerStart(int markerId) {
        markerStart(markerId, NO_KEY);
    }

    public synchronized void markerStart(int markerId, long instanceKey) {
        // Replaces any running instance under the same key, dropping its points and annotations
        // without writing it or telling the listeners.
        markers.put(key(markerId, instanceKey), new Marker(markerId, instanceKey));
    }

    /** Starts the marker instance at the given time (this logger's monotonic clock). */
    public synchronized void markerStart(int markerId, long instanceKey, long startTime) {
        markers.put(key(markerId, instanceKey), new Marker(markerId, instanceKey, startTime));
    }

    /** Starts the marker; the flag does not change how it is recorded. */
    public void markerStart(int markerId, boolean unused) {
        // Not synchronized itself; the overload it calls takes the lock.
        markerStart(markerId, NO_KEY);
    }

    /** Starts the marker with one annotation. */
    public synchronized void markerStart(int markerId, String annotationKey, String annotationValue) {
        // Both steps run under this method's lock, so no other thread sees the marker without its
        // annotation; the listeners' onMarkerString is therefore called while the lock is held.
        markerStart(markerId, NO_KEY);
        markerAnnotate(markerId, NO_KEY, annotationKey, annotationValue);
    }

    public synchronized boolean isMarkerOn(int markerId) {
        return isMarkerOn(markerId, NO_KEY);
    }

    public synchronized boolean isMarkerOn(int markerId, long instanceKey) {
        return markers.containsKey(key(markerId, instanceKey));
    }

    // Points and annotations (ignored when the marker is not on)

    public void markerPoint(int markerId, String name) {
        point(markerId, NO_KEY, name, null);
    }

    public void markerPoint(int markerId, String name, String data) {
        point(markerId, NO_KEY, name, data);
    }

    /** A point of the instance's marker, with its data. */
    public void markerPoint(int markerId, long instanceKey, String name, String data) {
        point(markerId, instanceKey, name, data);
    }

    public void markerPoint(int markerId, long instanceKey, String name) {
        point(markerId, instanceKey, name, null);
    }

    /** Records the point on a started marker (as name, ":" and data, "@" and its time) and tells the listeners. */
    private void point(int markerId, long instanceKey, String name, String data) {
        // The time is read before waiting for the lock, so lock contention does not shift the
        // point.
        long now = SystemClock.uptimeMillis();
        synchronized (this) {
            Marker marker = markers.get(key(markerId, instanceKey));
            if (marker == null) {
                return;
            }
            // Kept as an offset from the start: a marker started at 1000 with a point "decode",
            // data "jpeg", at 1250 gets "decode:jpeg@250".
            marker.points.add((data == null ? name : name + ":" + data) + "@" + (now - marker.startMs));
        }
        // Listeners are called after the lock is released, and they get the absolute time, not the
        // offset.
        for (MarkerListener listener : listeners) {
            listener.onMarkerPoint(markerId, instanceKey, name, data, now);
        }
    }

    /** Keeps the annotation on a started marker; false when the marker isn't started. */
    private synchronized boolean annotate(int markerId, long instanceKey, String name, Object value) {
        Marker marker = markers.get(key(markerId, instanceKey));
        if (marker != null) {
            marker.annotations.put(name, value);
        }
        // Callers notify listeners only when this is true.
        return marker != null;
    }

    public void markerAnnotate(int markerId, String name, String value) {
        markerAnnotate(markerId, NO_KEY, name, value);
    }

    public void markerAnnotate(int markerId, String name, int value) {
        markerAnnotate(markerId, NO_KEY, name, value);
    }

    public void markerAnnotate(int markerId, String name, boolean value) {
        markerAnnotate(markerId, NO_KEY, name, value);
    }

    public void markerAnnotate(int markerId, String name, long value) {
        markerAnnotate(markerId, NO_KEY, name, value);
    }

    public void markerAnnotate(int markerId, long instanceKey, String name, String value) {
        if (annotate(markerId, instanceKey, name, value)) {
            for (MarkerListener listener : listeners) {
                listener.onMarkerString(markerId, instanceKey, name, value);
            }
        }
    }

    public void markerAnnotate(int markerId, long instanceKey, String name, String[] value) {
        // Arrays.asList gives a list view backed by the caller's array, so changes to the array
        // before the marker is written show up in the event.
        if (annotate(markerId, instanceKey, name, value == null ? null : java.util.Arrays.asList(value))) {
            for (MarkerListener listener : listeners) {
                listener.onMarkerStringArray(markerId, instanceKey, name, value);
            }
        }
    }

    public void markerAnnotate(int markerId, long instanceKey, String name, boolean value) {
        if (annotate(markerId, instanceKey, name, value)) {
            for (MarkerListener listener : listeners) {
                listener.onMarkerBoolean(markerId, instanceKey, name, value);
            }
        }
    }

    public void markerAnnotate(int markerId, long instanceKey, String name, int value) {
        if (annotate(markerId, instanceKey, name, value)) {
            for (MarkerListener listener : listeners) {
                listener.onMarkerInt(markerId, instanceKey, name, value);
            }
        }
    }

    public void markerAnnotate(int markerId, long instanceKey, String name, long value) {
        if (annotate(markerId, instanceKey, name, value)) {
            for (MarkerListener listener : listeners) {
                listener.onMarkerLong(markerId, instanceKey, name, value);
            }
        }
    }

    /** A decimal annotation; the listeners hear it as text. */
    public void markerAnnotate(int markerId, long instanceKey, String name, double value) {
        if (annotate(markerId, instanceKey, name, value)) {
            for (MarkerListener listener : listeners) {
                // The map keeps the Double, while the listeners get String.valueOf, so 0.5 arrives
                // as "0.5".
                listener.onMarkerString(markerId, instanceKey, name, String.valueOf(value));
            }
        }
    }

    /** Adds a tag to the marker. */
    public synchronized void markerTag(int markerId, String tag) {
        markerTag(markerId, NO_KEY, tag);
    }

    /** Adds a tag to the marker instance. */
    public synchronized void markerTag(int markerId, long instanceKey, String tag) {
        Marker marker = markers.get(key(markerId, instanceKey));
        if (marker != null) {
            marker.tags.add(tag);
        }
    }

    /** Only these annotation keys are kept for the marker from now on. */
    public synchronized void setMarkerWhiteListTags(int markerId, ImmutableList<String> tags) {
        // Acts only on the instance with no key.
        Marker marker = markers.get(key(markerId, NO_KEY));
        if (marker != null) {
            // Drops the annotations present now whose names are not listed: with a and b set and
            // tags [a], b is removed.
            marker.annotations.keySet().retainAll(tags);
        }
    }

    // End

    public void markerEnd(int markerId, short action) {
        markerEnd(markerId, NO_KEY, action);
    }

    /** Ends the marker instance as a success. */
    public void markerEnd(int markerId, long instanceKey) {
        markerEnd(markerId, instanceKey, (short) 2);
    }

    public void markerEnd(int markerId, long instanceKey, short action) {
        // -1 asks the full overload to take the current time.
        markerEnd(markerId, instanceKey, action, -1);
    }

    /** Ends the marker; an end time of -1 means now. */
    public void markerEnd(int markerId, long instanceKey, short action, long endTimeNanos) {
        Marker marker;
        synchronized (this) {
            // Removal under the lock means that when two threads end the same marker, only one
            // finds it, so it is written and reported at most once.
            marker = markers.remove(key(markerId, instanceKey));
        }
        if (marker != null) {
            // A given end time is nanoseconds cut down to milliseconds, so 5000750000 becomes
            // 5000. It is compared with startMs, so it must be on the uptime timebase.
            long endMs = endTimeNanos == -1 ? SystemClock.uptimeMillis() : endTimeNanos / 1000000;
            // Action 4 is not written, yet listeners still get onMarkerEnd with it rather than
            // onMarkerAbort.
            if (action != 4) {
                write(marker, action, endMs);
            }
            for (MarkerListener listener : listeners) {
                listener.onMarkerEnd(markerId, instanceKey, marker.startMs, endMs, action);
            }
        }
    }

    /** Drops the marker unwritten; the listeners hear it was aborted. */
    public void markerCancel(int markerId) {
        Marker marker;
        synchronized (this) {
            // Only the instance with no key can be cancelled here.
            marker = markers.remove(key(markerId, NO_KEY));
        }
        if (marker != null) {
            for (MarkerListener listener : listeners) {
                // Listeners get the cancel time; the start time is not passed.
                listener.onMarkerAbort(markerId, NO_KEY, SystemClock.uptimeMillis());
            }
        }
    }

    /** Ends every started instance of the marker with the action. */
    public void endAllInstancesOfMarker(int markerId, short action) {
        List<Marker> ended = new ArrayList<>();
        synchronized (this) {
            // The iterator's remove lets matching markers be taken out while the map is being
            // scanned.
            for (Iterator<Marker> it = markers.values().iterator(); it.hasNext(); ) {
                Marker marker = it.next();
                if (marker.markerId == markerId) {
                    ended.add(marker);
                    it.remove();
                }
            }
        }
        for (Marker marker : ended) {
            // Each marker is stamped as it is written, so later ones in the list get slightly
            // later end times.
            long endMs = SystemClock.uptimeMillis();
            if (action != 4) {
                write(marker, action, endMs);
            }
            for (MarkerListener listener : listeners) {
                listener.onMarkerEnd(markerId, marker.instanceKey, marker.startMs, endMs, action);
            }
        }
    }

    private static void write(Marker marker, short action, long endMs) {
        // Named from the id, so marker 7 becomes "marker_7".
        EventLogger event = new EventLogger("marker_" + marker.markerId);
        event.putLong("instance_key", marker.instanceKey);
        event.putInt("action", action);
        event.putLong("duration_ms", endMs - marker.startMs);
        event.addObject("points", marker.points);
        event.addObject("tags", marker.tags);
        event.params.putAll(marker.annotations);
        event.log();
    }

    @Override
    public void addListener(MarkerListener listener) {
        // Takes no lock, since the copy-on-write set can be added to while notifications are
        // running.
        listeners.add(listener);
    }

    /** A one-off event of the marker: annotations are added, then report() writes it. */
    public EventBuilder markEventBuilder(int markerId, String name) {
        // Independent of the marker map: the marker need not be started, and nothing is written
        // until report() is called on the builder.
        final EventLogger event = new EventLogger("marker_" + markerId);
        event.putString("name", name);
        return new LoggedEventBuilder(event);
    }
}
