/*
 * Checks the error itself for the API and server types first, then walks its cause chain for an
 * IOException. A null error falls through to UNKNOWN.
 */
package app.selfupdate;

import java.io.IOException;

/**
 * Sorts a feed fetch failure: the network, the server's own error, a GraphQL failure, or other.
 */
public final class ErrorClassifier {
    private ErrorClassifier() {
    }

    public static ErrorCode classify(Throwable error) {
        if (error instanceof ApiException) {
            return ErrorCode.API_ERROR;
        }
        if (error instanceof SummaryException) {
            return ErrorCode.SERVER_ERROR;
        }
        // The walk includes the error itself, so an IOException wrapped at any depth counts as a
        // connection failure.
        for (Throwable t = error; t != null; t = t.getCause()) {
            if (t instanceof IOException) {
                return ErrorCode.CONNECTION_FAILURE;
            }
        }
        return ErrorCode.UNKNOWN;
    }
}
