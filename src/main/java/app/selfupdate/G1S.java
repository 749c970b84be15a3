/*
 * Looks up a QuickPerformanceLogger through ServiceLocator using the injector, casts it, and hands
 * it to the PerfMarkers constructor.
 */
package app.selfupdate;

/** The PerfMarkers that ServiceProvider builds under this name. */
public class G1S extends PerfMarkers {
    public G1S(Injector injector) {
        super((com.facebook.quicklog.QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, injector));
    }
}
