/*
 * An ArrayDeque is not thread-safe, so every read or change of entries needs to hold lock.
 */
package app.selfupdate;

import java.util.ArrayDeque;
import java.util.Deque;

/** The analytics context entries, the newest on top; changed under {@link #lock}. */
public final class ContextStack {
    public final Object lock = new Object();
    public final Deque<ContextEntry> entries = new ArrayDeque<>();
}
