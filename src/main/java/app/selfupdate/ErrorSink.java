/*
 * Single-method callback that receives renderer errors; errorCode is a boxed Integer so that it
 * can be absent.
 */
package app.selfupdate;

/**
 * Where the renderers of a transcode or effect report their errors: the renderer, when, the code
 * and the detail (either may be null).
 */
public interface ErrorSink {
    void record(String renderer, long timestamp, Integer errorCode, String errorInfo);
}
