/*
 * Hands its injector to HeadersRefresher and exposes a mutable static A04 of its own type.
 */
package app.selfupdate;

/** The HeadersRefresher that ServiceProvider builds under this name. */
public class HIl extends HeadersRefresher {
    public static HIl A04;

    public HIl(Injector injector) {
        super(injector);
    }
}
