/*
 * Immutable per-format record that FormatSelector looks up by a format's A0P key, for the MOS
 * cut-off and the measured bit rate.
 */
package app.selfupdate;

/**
 * What is known of one format of a track: its position among the candidates (0 = highest bit
 * rate), the bit rate measured over its segments, and its quality score (MOS).
 */
public final class FormatStats {
    public final int index;
    public final long estimatedBitrate;
    public final float mos;

    public FormatStats(int index, long estimatedBitrate, float mos) {
        this.index = index;
        this.estimatedBitrate = estimatedBitrate;
        this.mos = mos;
    }
}
