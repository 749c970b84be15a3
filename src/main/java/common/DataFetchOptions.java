/*
 * Carries an untyped logging context for a fetch; any object is accepted, including null.
 */
package common;

/** How a surface's data fetch is made: what the requests of its scope are logged under. */
public final class DataFetchOptions {
    public final Object loggingContext;

    public DataFetchOptions(Object loggingContext) {
        this.loggingContext = loggingContext;
    }
}
