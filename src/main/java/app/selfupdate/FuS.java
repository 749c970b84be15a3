/*
 * Ignores its injector and calls BucketFetcherFactory's constructor that takes no arguments.
 */
package app.selfupdate;

/** The BucketFetcherFactory that ServiceProvider builds under this name. */
public class FuS extends BucketFetcherFactory {
    public FuS(Injector injector) {
        super();
    }
}
