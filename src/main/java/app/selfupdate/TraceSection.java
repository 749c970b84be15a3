/*
 * Ties the Tracer calls to the object's lifetime; use it in try-with-resources so close runs even
 * when the body throws.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

/**
 * A named trace section on the calling thread: it begins when made and ends when closed.
 */
public final class TraceSection implements AutoCloseable {
    public TraceSection(String name) {
        Tracer.A03(name);
    }

    @Override
    public void close() {
        Tracer.A02();
    }
}
