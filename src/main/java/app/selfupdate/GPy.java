/*
 * FeedQueryParams subclass that passes its injector up and adds a static field of its own type.
 */
package app.selfupdate;

/** The FeedQueryParams that ServiceProvider builds under this name. */
public class GPy extends FeedQueryParams {
    public static GPy A02;

    public GPy(Injector injector) {
        super(injector);
    }
}
