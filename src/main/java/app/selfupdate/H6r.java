/*
 * A SessionIdProvider subclass that calls the parent's no-argument constructor, so the injector is
 * not passed up.
 */
package app.selfupdate;

/** The SessionIdProvider that ServiceProvider builds under this name. */
public class H6r extends SessionIdProvider {
    public H6r(Injector injector) {
        super();
    }
}
