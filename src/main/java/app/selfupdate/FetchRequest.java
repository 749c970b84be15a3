/*
 * Keeps the builder itself as params, so later changes to the builder show through the request.
 */
package app.selfupdate;

/**
 * One fetch request, made from its builder; {@link #sessionId} ties the result to its session: the
 * builder's session id as a number (a numbered session's own number, another id's hash; 0 for none).
 */
public class FetchRequest {
    public final FetchRequestBuilder params;
    public final int sessionId;

    public FetchRequest(FetchRequestBuilder builder) {
        this.params = builder;
        this.sessionId = sessionNumber(builder.sessionId);
    }

    /**
     * Example: "42" gives 42, "abc" gives its String hash, and null gives 0, so a missing session
     * and a session named "0" share the same number.
     */
    private static int sessionNumber(String sessionId) {
        if (sessionId == null) {
            return 0;
        }
        try {
            return Integer.parseInt(sessionId);
        } catch (NumberFormatException e) {
            return sessionId.hashCode();
        }
    }
}
