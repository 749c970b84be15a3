/*
 * Each call reads a JVM system property afresh. Boolean.getBoolean is true only when the property
 * exists and equals "true", ignoring case.
 */
package app.selfupdate;

/**
 * Whether the video engine's request tracing is on: the system property
 * {@code tigon.tracing=true}, connection-level tracing with {@code tigon.connection_tracing=true}.
 */
public final class TigonFlags {
    private TigonFlags() {
    }

    public static boolean isEnabled() {
        return Boolean.getBoolean("tigon.tracing");
    }

    public static boolean isConnectionLevelTracingEnabled() {
        return Boolean.getBoolean("tigon.connection_tracing");
    }
}
