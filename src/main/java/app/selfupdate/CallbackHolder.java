/*
 * Pairs an error handler, fixed at construction, with a listener that can be assigned later.
 */
package app.selfupdate;

public final class CallbackHolder {

    public CallbackListener listener;
    public final ErrorHandler errorHandler;

    public CallbackHolder(final ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }
}
