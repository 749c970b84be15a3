/*
 * Maps label values to outcomes by ordinal, so of(1) gives NEGATIVE and reordering the constants
 * changes the mapping.
 */
package app.selfupdate;

/**
 * What a prediction turned out to be, by the label value (0, 1 or 2) feedback gives.
 */
public enum FeedbackOutcome {
    POSITIVE,
    NEGATIVE,
    TENTATIVELY_NEGATIVE;

    public static FeedbackOutcome of(Integer value) {
        return values()[value];
    }
}
