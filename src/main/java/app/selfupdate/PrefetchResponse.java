/*
 * Immutable pair of strings, each stored as given, null included.
 */
package app.selfupdate;

/** The answer of a prefetch: its response, or the server's error message. */
public final class PrefetchResponse {
    public final String response;
    public final String errorMessage;

    public PrefetchResponse(String response, String errorMessage) {
        this.response = response;
        this.errorMessage = errorMessage;
    }
}
