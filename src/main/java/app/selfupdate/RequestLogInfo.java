/*
 * An immutable pair of log ids, fixed at construction, that travels with a request.
 */
package app.selfupdate;

/**
 * The ids a request is logged under: the log session and its transaction number.
 */
public final class RequestLogInfo {
    public final String sessionId;
    public final long transactionId;

    public RequestLogInfo(String sessionId, long transactionId) {
        this.sessionId = sessionId;
        this.transactionId = transactionId;
    }
}
