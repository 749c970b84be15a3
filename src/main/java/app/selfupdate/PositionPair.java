/*
 * Holds two mutable ints, which VideoHighlighterComponent reads as current time and total
 * duration.
 */
package app.selfupdate;

public final class PositionPair {

    public int firstValue;
    public int secondValue;
}
