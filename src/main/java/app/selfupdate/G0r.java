/*
 * Ignores its Injector and calls the no-argument RetryLogger constructor instead.
 */
package app.selfupdate;

/** The RetryLogger that ServiceProvider builds under this name. */
public class G0r extends RetryLogger {
    public G0r(Injector injector) {
        super();
    }
}
