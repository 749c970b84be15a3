/*
 * A plain mutable holder. isAvailable accepts a null settings object and returns false for it, so
 * callers can check before reading context.
 */
package app.selfupdate;

/**
 * The video player service client's own settings: whether the connection quality is reported to
 * the service, and the scope its gates are read in.
 */
public final class VpsServiceSettings {
    public boolean connectionReportingEnabled;
    public Injector context;

    /** True when the settings have a scope to read their gates in. */
    public static boolean isAvailable(VpsServiceSettings settings) {
        return settings != null && settings.context != null;
    }
}
