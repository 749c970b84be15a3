/*
 * Orders string keys by ascending cost, looking each key's cost up from the MemoryLookupManager on
 * every comparison so that sorted keys come out cheapest first.
 */
package app.selfupdate;

import com.facebook.search.bootstrap.memorylookup.MemoryLookupManager;

import java.util.Comparator;

public final class CostComparator implements Comparator {
    public final MemoryLookupManager memoryLookup;

    public CostComparator(MemoryLookupManager memoryLookup) {
        this.memoryLookup = memoryLookup;
    }

    @Override
    public final int compare(Object first, Object second) {
        String keyA = (String) first;
        String keyB = (String) second;
        double costA = MemoryLookupManager.getCost(this.memoryLookup, keyA);
        double costB = MemoryLookupManager.getCost(this.memoryLookup, keyB);
        // Costs within 1e-6 of each other are treated as equal, whichever key comes first.
        if (Math.abs(costA - costB) < 1.0E-6d) {
            return 0;
        }
        // Costs far enough apart order normally, e.g. 0.5 against 0.7 gives -1, so the 0.5 key
        // sorts first.
        if (costA < costB) {
            return -1;
        }
        return 1;
    }
}
