/*
 * A stateless static helper.
 */
package app.selfupdate;

/**
 * Names of the trace sections of HTTP request filters.
 */
public final class TraceNames {
    private TraceNames() {
    }

    public static String getTraceName(Class<?> filterClass) {
        // Uses the simple name, so a class GzipFilter gives HttpFilter:GzipFilter and an anonymous
        // class gives just HttpFilter:.
        return "HttpFilter:" + filterClass.getSimpleName();
    }
}
