/*
 * Immutable pair of an error label and a status code; toString joins them, so a label "timeout"
 * with code 408 prints as "timeout (408)".
 */
package app.selfupdate;

/**
 * What a failed zero-balance ping reports: a short label for the network error and the status
 * code it counts as (408 for timeouts, 0 otherwise).
 */
public final class ZeroErrorInfo {
    public final String label;
    public final int statusCode;

    public ZeroErrorInfo(String label, int statusCode) {
        this.label = label;
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return label + " (" + statusCode + ")";
    }
}
