/*
 * Its constructor takes an HFv, a QuickPerformanceLogger, an HG1 and a Gt9, and keeps none.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HFu {
    public HFu(HFv hFv, com.facebook.quicklog.QuickPerformanceLogger quickPerformanceLogger, HG1 hG1, Gt9 gt9) {
    }
}
