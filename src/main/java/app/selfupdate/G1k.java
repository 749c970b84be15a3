/*
 * Forwards its Injector to TaskScheduler; static A05 can hold one G1k and is null by default.
 */
package app.selfupdate;

/** The TaskScheduler that ServiceProvider builds under this name. */
public class G1k extends TaskScheduler {
    public static G1k A05;

    public G1k(Injector injector) {
        super(injector);
    }
}
