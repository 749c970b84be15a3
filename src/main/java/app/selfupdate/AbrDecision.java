/*
 * Immutable result of one format choice. It pairs the chosen Format with two decision strings: the
 * buffer-state label alone, and the label with the quality direction.
 */
package app.selfupdate;

import com.google.android.exoplayer2.Format;

/**
 * The format an ABR policy chose, with the buffer state it decided in ("LOW", "HIGH" or
 * "UNKNOWN") and the quality direction it took.
 */
public final class AbrDecision {
    public final Format format;
    public final String decisionData;
    public final String decisionDataWithQuality;

    public AbrDecision(Format format, String decisionData, String decisionDataWithQuality) {
        this.format = format;
        this.decisionData = decisionData;
        this.decisionDataWithQuality = decisionDataWithQuality;
    }
}
