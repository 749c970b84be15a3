/*
 * Sorts candidates in place with one shared comparator.
 */
package app.selfupdate;

import java.util.Comparator;
import java.util.List;

/** Orders a pool's candidate stories: highest score first, then the newest. */
public final class Ranker {
    /**
     * Negating the keys turns ascending order into descending: scores 2 and 5 put 5 first, and on
     * equal scores the larger timestamp comes first.
     */
    private static final Comparator<CachedStory> ORDER = Comparator
            .comparingDouble((CachedStory s) -> -s.score)
            .thenComparingLong(s -> -s.timestamp);

    public final void sort(List candidates) {
        ((List<CachedStory>) candidates).sort(ORDER);
    }
}
