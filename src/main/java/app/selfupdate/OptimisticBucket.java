/*
 * Holds an immutable story list; buildBucket creates one only when that list is non-empty.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** The viewer's own stories bucket, made of the optimistic stories. */
public final class OptimisticBucket {
    public final ImmutableList items;

    public OptimisticBucket(ImmutableList items) {
        this.items = items;
    }
}
