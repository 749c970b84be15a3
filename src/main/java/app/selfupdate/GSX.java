/*
 * FeedDbLease subclass that forwards its injector to the superclass and adds a static field of its
 * own type.
 */
package app.selfupdate;

/** The FeedDbLease that ServiceProvider builds under this name. */
public class GSX extends FeedDbLease {
    public static GSX A06;

    public GSX(Injector injector) {
        super(injector);
    }
}
