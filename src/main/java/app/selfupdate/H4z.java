package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class H4z {
    private final Kf7 kf7;
    private final Object object;
    private final com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger;

    public H4z(Kf7 kf7, Object object, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger) {
        this.kf7 = kf7;
        this.object = object;
        this.quickPerformanceLogger = quickPerformanceLogger;
    }
}
