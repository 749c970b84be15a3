/*
 * Holds live-streaming connection settings in one process-wide instance whose public fields
 * callers read and may change.
 */
package app.selfupdate;

import org.apache.http.HttpHost;

/**
 * Live streaming settings: live video is off, connections go direct (no proxy host), TLS uses
 * the system's certificates and the default trust store, and streams go to the real endpoint
 * (not a sandbox).
 */
public class LiveConfig {

    /**
     * Created when the class loads. Both factories hand out this same object, so a field change is
     * seen by every holder.
     */
    private static final LiveConfig INSTANCE = new LiveConfig();

    /** Whether live video is on. */
    public boolean enabled;
    /** The proxy for live connections, or null to connect directly. */
    public HttpHost A01;
    /** Whether TLS sockets use the default trust store. */
    public boolean A03 = true;
    public boolean useSystemCertificates = true;
    /** Whether streams go to a sandbox endpoint. */
    public boolean settings;

    /**
     * The injector argument is ignored, and A00 and create return the same object.
     */
    public static LiveConfig A00(Injector injector) {
        return INSTANCE;
    }

    public static LiveConfig create(Injector injector) {
        return INSTANCE;
    }
}
