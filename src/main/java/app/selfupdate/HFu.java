package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFu {
    private final HFv hFv;
    private final com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger;
    private final HG1 hG1;
    private final Gt9 gt9;

    public HFu(HFv hFv, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger, HG1 hG1, Gt9 gt9) {
        this.hFv = hFv;
        this.quickPerformanceLogger = quickPerformanceLogger;
        this.hG1 = hG1;
        this.gt9 = gt9;
    }
}
