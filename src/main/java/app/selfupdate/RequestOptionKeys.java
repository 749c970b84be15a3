/*
 * String constants only: the private constructor keeps the class from being instantiated, and each
 * value is the key an option is stored under.
 */
package app.selfupdate;

/**
 * The keys of the typed options on a video engine request.
 */
public final class RequestOptionKeys {
    public static final String REQUEST_OPTIONS = "request_options";
    public static final String SAMPLING = "sampling";
    public static final String LOGGING_INFO = "logging_info";
    public static final String TRACE_HEADER = "trace_header";

    private RequestOptionKeys() {
    }
}
