/*
 * Lists the player error codes, each holding the reliability label of the ErrorCode constant that
 * has the same name.
 */
package app.selfupdate;

/**
 * The error codes a player error event can carry, each counted under the reliability label of the
 * {@link ErrorCode} of the same name.
 */
public enum PlaybackErrorCode {
    CONNECTION_FAILURE,
    FAILOVER_STREAM_DRY,
    INVALID_SURFACE_WHEN_PLAYING,
    RESPONSE_CODE_403,
    API_ERROR,
    SERVER_ERROR,
    UNKNOWN;

    /**
     * Looked up while each constant is initialised, so a name with no matching ErrorCode makes
     * valueOf throw and the enum fails to load.
     */
    public final ErrorCode.ReliabilityLabel reliabilityLabel = ErrorCode.valueOf(name()).reliabilityLabel;
}
