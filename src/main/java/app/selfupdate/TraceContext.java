/*
 * Keeps a per-thread current trace in a ThreadLocal, read and written through static current and
 * set.
 */
package app.selfupdate;

/**
 * The trace that the current thread's work belongs to, with its session id; none when no trace
 * was started on the thread.
 */
public final class TraceContext {
    /**
     * Each thread sees only its own value; a thread that never called set gets null.
     */
    private static final ThreadLocal<TraceContext> CURRENT = new ThreadLocal<>();

    public final String sessionId;

    public TraceContext(String sessionId) {
        this.sessionId = sessionId;
    }

    public static TraceContext current() {
        return CURRENT.get();
    }

    /** Makes this the current thread's trace (null: none). */
    public static void set(TraceContext context) {
        // The value stays on this thread until replaced, including on pooled threads reused for
        // other work.
        CURRENT.set(context);
    }
}
