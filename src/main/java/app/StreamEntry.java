/*
 * The handler never changes once the entry exists, so callbacks serialized on the entry's lock
 * always reach the same handler.
 */
package app;

/** One open real-time stream: the handler its callbacks go to; callbacks hold its lock. */
public final class StreamEntry {
    public final StreamHandler handler;

    public StreamEntry(StreamHandler handler) {
        this.handler = handler;
    }
}
