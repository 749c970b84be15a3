/*
 * Pairs an int error code with a reliability label. UNKNOWN is one shared instance with code 0.
 */
package app.selfupdate;

import java.util.Locale;

/** A playback error: its code and the reliability label it is counted under. */
public final class PlaybackError {
    public static final PlaybackError UNKNOWN = new PlaybackError(0, ReliabilityLabel.UNKNOWN);

    public final int errorCode;
    public final ReliabilityLabel reliabilityLabel;

    public PlaybackError(int errorCode, ReliabilityLabel reliabilityLabel) {
        this.errorCode = errorCode;
        this.reliabilityLabel = reliabilityLabel;
    }

    /** The reliability label, by its logged name. */
    public enum ReliabilityLabel {
        UNKNOWN;

        public String getName() {
            // Lowercases with Locale.US so the logged name doesn't depend on the device locale;
            // UNKNOWN always gives "unknown".
            return name().toLowerCase(Locale.US);
        }
    }
}
