/*
 * Immutable; toString renders the header text.
 */
package app.selfupdate;

/**
 * The trace header of a request: the trace id and which tracing (end-to-end, legacy) is asked for.
 */
public final class TraceHeaderValue {
    public final String traceId;
    public final boolean endToEnd;
    public final boolean legacy;

    public TraceHeaderValue(String traceId, boolean endToEnd, boolean legacy) {
        this.traceId = traceId;
        this.endToEnd = endToEnd;
        this.legacy = legacy;
    }

    @Override
    public String toString() {
        // Flags are appended in a fixed order: ("abc", true, true) gives traceid=abc;e2e;legacy
        // and ("abc", false, false) gives traceid=abc; a null id prints as null.
        return "traceid=" + traceId + (endToEnd ? ";e2e" : "") + (legacy ? ";legacy" : "");
    }
}
