/*
 * Mutable public state with no methods: a producer appends chunks and sets status and error, and
 * waiting code registers in listeners.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * A chunked prefetch: the chunks received so far, its status (0 running, 1 finished, 2 failed
 * with {@link #error}) and the listeners waiting for more; all under {@link #lock}.
 */
public final class PrefetchedQuery {
    public final Object lock = new Object();
    public final List<String> chunks = new ArrayList<>();
    /**
     * Starts at 0, running, because that is an int field's default.
     */
    public int status;
    public Throwable error;
    public final List<QueryResultListener> listeners = new ArrayList<>();
}
