/*
 * Declared lowest to highest, so ordinal and compareTo rank urgency.
 */
package app.selfupdate;

/**
 * How urgently an image or tile fetch is served, lowest first.
 */
public enum FetchPriority {
    LOW,
    MEDIUM,
    HIGH
}
