/*
 * Holds only a mutable static A00 of type HYu, one value shared by every caller.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class HLQ {
    public static HYu A00;
}
