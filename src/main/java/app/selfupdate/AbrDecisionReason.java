/*
 * Maps each reason to the short code that decision reason strings are built from. FORCE_CURRENT is
 * the only reason defined.
 */
package app.selfupdate;

/**
 * Why the player chose a format, by the short name the decision's reasons carry.
 */
public enum AbrDecisionReason {
    /** The current format was kept. */
    FORCE_CURRENT("fc");

    public final String shortName;

    AbrDecisionReason(String shortName) {
        this.shortName = shortName;
    }
}
