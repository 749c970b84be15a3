/*
 * A SummaryCache subclass that calls the parent's no-argument constructor instead of passing the
 * injector up.
 */
package app.selfupdate;

/** The SummaryCache that ServiceProvider builds under this name. */
public class H6t extends SummaryCache {
    public H6t(Injector injector) {
        super();
    }
}
