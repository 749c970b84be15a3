/*
 * Counts the unseen stories of a collection, stopping once the count reaches the feed's maximum,
 * so the result never exceeds it.
 */
package app.selfupdate;

import java.util.Collection;

/** Counts unseen stories as {@link SimpleUnseenCounter} does, up to the feed's maximum. */
public final class CappedUnseenCounter implements UnseenCounter {
    public final PoolContainer poolContainer;
    public final int maxEntries;

    public CappedUnseenCounter(PoolContainer poolContainer, FeedConfig feedConfig) {
        this.poolContainer = poolContainer;
        // The maximum is read once, at construction.
        this.maxEntries = feedConfig.maxEntries;
    }

    @Override
    public int countUnseen(Collection stories) {
        int count = 0;
        for (Object story : stories) {
            // Checked before each story: with maxEntries 3 and five unseen stories the loop stops
            // at 3, and with 0 or less it returns 0 at once.
            if (count >= maxEntries) {
                break;
            }
            count += SimpleUnseenCounter.unseen(poolContainer, (Story) story) ? 1 : 0;
        }
        return count;
    }
}
