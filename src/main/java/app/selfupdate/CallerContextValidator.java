/*
 * Bridges observation to validation: every observed context goes to verify, with the prefetch flag
 * as its second argument.
 */
package app.selfupdate;

/**
 * Checks the caller context handed along with a request and reports when it is missing or
 * incomplete; as an observer of the image pipeline it checks each request's.
 */
public interface CallerContextValidator extends CallerContextObserver {
    void verify(Object callerContext, boolean flag);

    @Override
    default void observe(Object callerContext, boolean prefetch) {
        verify(callerContext, prefetch);
    }
}
