/*
 * Static wrappers over the same two Tracer calls as TraceSection; callers should call end in a
 * finally block.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

/** Named trace sections; each begin is closed by an end. */
public final class TraceSections {
    private TraceSections() {
    }

    public static void begin(String name) {
        Tracer.A03(name);
    }

    public static void end() {
        Tracer.A02();
    }
}
