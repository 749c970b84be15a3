/*
 * Static wrappers over the same Tracer calls; call endSection in a finally block so a throw does
 * not leave a section open.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;

/** Named trace sections of the surfaces code; each begin is closed by an end. */
public final class TraceUtils {
    private TraceUtils() {
    }

    public static void beginSection(String name) {
        Tracer.A03(name);
    }

    public static void endSection() {
        Tracer.A02();
    }
}
