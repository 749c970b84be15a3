/*
 * Callback through which the rendering pipeline hands over an exception it met.
 */
package app.selfupdate;

/**
 * Told about an error of the rendering pipeline.
 */
public interface ErrorHandler {
    void onError(Exception ex);
}
