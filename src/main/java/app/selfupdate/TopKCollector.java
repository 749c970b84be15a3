/*
 * Holds the state for picking the k smallest elements under a comparator: a buffer of twice k
 * slots, the count in use, and a cut-off element.
 */
package app.selfupdate;

import com.google.common.base.Preconditions;

import java.util.Comparator;

public final class TopKCollector {
    public final Object[] buffer;
    public int bufferSize;
    public final int k;
    public final Comparator comparator;
    /**
     * Largest of the first k kept elements; MinutiaeFetchCallback compares new elements against
     * it.
     */
    public Object threshold;

    public TopKCollector(Comparator comparator, int i) {
        this.comparator = (Comparator) Preconditions.checkNotNull(comparator, "comparator");
        this.k = i;
        // Checked before the buffer is allocated, so a negative k fails here with a message rather
        // than at the array size.
        Preconditions.checkArgument(i >= 0, "k must be nonnegative, was %s", i);
        this.buffer = new Object[(i * 2)];
        this.bufferSize = 0;
        this.threshold = null;
    }
}
