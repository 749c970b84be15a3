/*
 * An immutable record of one measure; the int percentage and the double value are stored as given,
 * with no check that they agree.
 */
package app.selfupdate;

/**
 * How much of a video's player is on screen: the whole percentage, the measured fraction, and why
 * the measure may be off (0 for no reason).
 */
public final class ViewabilityInfo {
    public final int percentage;
    public final double value;
    public final int debugReason;

    public ViewabilityInfo(int percentage, double value, int debugReason) {
        this.percentage = percentage;
        this.value = value;
        this.debugReason = debugReason;
    }
}
