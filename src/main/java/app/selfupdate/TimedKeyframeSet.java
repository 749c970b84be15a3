/*
 * Adds a mutable times array to KeyframeSet; it stays null until assigned.
 */
package app.selfupdate;

/**
 * Keyframes with their times, as progress values (0 to 1, ascending).
 */
public class TimedKeyframeSet extends KeyframeSet {
    public float[] times;
}
