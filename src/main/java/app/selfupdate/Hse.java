/*
 * HeadsetMonitor subclass that adds only A00, a static factory calling the constructor.
 */
package app.selfupdate;

/** What ServiceProvider builds for its id. */
public class Hse extends HeadsetMonitor {
    public Hse(Injector injector) {
        super(injector);
    }

    public static Hse A00(Injector injector) {
        return new Hse(injector);
    }
}
