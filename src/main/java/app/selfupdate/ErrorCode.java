package app.selfupdate;

/**
 * What a failed feed fetch failed on.
 */
public enum ErrorCode {
    CONNECTION_FAILURE,
    API_ERROR,
    SERVER_ERROR,
    UNKNOWN
}
