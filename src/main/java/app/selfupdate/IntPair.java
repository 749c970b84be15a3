/*
 * Mutable pair of ints with public low and high fields that default to zero.
 */
package app.selfupdate;

public final class IntPair {
    public int low;
    public int high;
}
