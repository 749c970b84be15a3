/*
 * Classifies a load error in two steps: it first matches the error's message against a constant's
 * name, then looks for an I/O failure anywhere in the cause chain.
 */
package app.selfupdate;

/**
 * The kind of a story viewer load error, read from the error: none without one, the kind named by
 * its message (a placeholder bucket's BUCKET_NOT_FOUND), a network error for I/O failures, else
 * unknown.
 */
public enum ErrorType {
    NONE,
    BUCKET_NOT_FOUND,
    NETWORK,
    UNKNOWN;

    public static ErrorType from(Throwable error) {
        if (error == null) {
            return NONE;
        }
        // Any constant's name can match, so a message of exactly "NETWORK" returns NETWORK and one
        // of "NONE" returns NONE.
        for (ErrorType type : values()) {
            if (type.name().equals(error.getMessage())) {
                return type;
            }
        }
        // Starts at the error itself, so a RuntimeException whose cause is an IOException yields
        // NETWORK.
        for (Throwable cause = error; cause != null; cause = cause.getCause()) {
            if (cause instanceof java.io.IOException) {
                return NETWORK;
            }
        }
        return UNKNOWN;
    }
}
