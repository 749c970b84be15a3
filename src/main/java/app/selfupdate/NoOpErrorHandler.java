/*
 * Discards every exception passed to it, neither logging nor rethrowing it.
 */
package app.selfupdate;

public final class NoOpErrorHandler implements ErrorHandler {

    @Override
    public final void onError(final Exception ex) {
    }
}
