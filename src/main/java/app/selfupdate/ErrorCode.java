/*
 * Each constant carries a label built from its own name, so getValue and getLabel both return
 * RESPONSE_CODE_403 for that constant.
 */
package app.selfupdate;

/**
 * Kinds of playback and network errors, each with the reliability label it is counted under.
 */
public enum ErrorCode {
    CONNECTION_FAILURE,
    FAILOVER_STREAM_DRY,
    INVALID_SURFACE_WHEN_PLAYING,
    RESPONSE_CODE_403,
    API_ERROR,
    SERVER_ERROR,
    UNKNOWN;

    /**
     * Renaming a constant also renames its label, since the label is the constant's name().
     */
    public final ReliabilityLabel reliabilityLabel = new ReliabilityLabel(name());

    /** The label an error is counted under in reliability logs. */
    public static final class ReliabilityLabel {
        private final String value;

        ReliabilityLabel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return value;
        }
    }
}
