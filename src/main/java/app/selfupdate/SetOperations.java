package app.selfupdate;

import com.google.common.collect.Sets;

import java.util.Set;

/**
 * Set operations (Guava's).
 */
public final class SetOperations {
    private SetOperations() {
    }

    /** The elements of the first set that the second lacks. */
    public static SetDifference difference(Set first, Set second) {
        return new SetDifference(Sets.difference(first, second));
    }
}
