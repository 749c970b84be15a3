/*
 * Ranks data connection quality from DEGRADED to EXCELLENT, with UNKNOWN last.
 */
package app.selfupdate;

/** How good the data connection is, from worst to best, then unknown. */
public enum ConnectionQuality {
    DEGRADED,
    POOR,
    MODERATE,
    GOOD,
    EXCELLENT,
    /**
     * Being last, UNKNOWN has the highest ordinal, so ordinal comparisons put it above EXCELLENT.
     */
    UNKNOWN
}
