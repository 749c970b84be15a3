/*
 * Drops its Injector and uses SessionExtrasStore's no-argument constructor; static A04 can hold
 * one G0p and starts null.
 */
package app.selfupdate;

/** The SessionExtrasStore that ServiceProvider builds under this name. */
public class G0p extends SessionExtrasStore {
    public static G0p A04;

    public G0p(Injector injector) {
        super();
    }
}
