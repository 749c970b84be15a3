package app.selfupdate;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/** Builds surface props: the props being built, and the check that every required one was set. */
public abstract class BaseBuilder {
    protected BaseProps builtProps;

    /** The logger of the surface the props open. */
    public void setTracker(SurfaceLogger tracker) {
        this.builtProps.logger = tracker;
    }

    /** Fails naming the props whose flag (bit i for keys[i]) below the count is not set. */
    public static void checkRequired(int count, BitSet setFlags, String[] keys) {
        if (setFlags.nextClearBit(0) < count) {
            List<String> missing = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                if (!setFlags.get(i)) {
                    missing.add(keys[i]);
                }
            }
            throw new IllegalStateException("The following props are not marked as set: " + missing);
        }
    }
}
