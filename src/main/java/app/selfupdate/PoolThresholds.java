/*
 * Keeps the caller's array as given and is indexed by category ordinal, e.g. minPositions[0] for
 * the first category.
 */
package app.selfupdate;

/** The least number of stories the screen must show, per story category (by ordinal). */
public final class PoolThresholds {
    public final int[] minPositions;

    public PoolThresholds(int[] minPositions) {
        this.minPositions = minPositions;
    }
}
