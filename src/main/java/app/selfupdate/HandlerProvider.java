/*
 * Exposes the DispatchHandler through which an effect takes touch, format and sink calls.
 */
package app.selfupdate;

public interface HandlerProvider {
    DispatchHandler getHandler();
}
