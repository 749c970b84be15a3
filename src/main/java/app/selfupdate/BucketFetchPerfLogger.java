/*
 * Keeps only a ScopeState created from the injector; this class does no logging of its own.
 */
package app.selfupdate;

/**
 * Reports the performance of the story viewer's bucket fetches (service 8408) through the
 * performance logger looked up in its scope.
 */
public class BucketFetchPerfLogger {
    public final ScopeState serviceHolder;

    public BucketFetchPerfLogger(Injector injector) {
        this.serviceHolder = new ScopeState(1, injector);
    }
}
