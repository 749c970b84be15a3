/*
 * Takes a raw Collection, so the element type is up to the implementation.
 */
package app.selfupdate;

import java.util.Collection;

/** Counts the unseen stories of a pool. */
public interface UnseenCounter {
    int countUnseen(Collection stories);
}
