/*
 * A story batch built from database results, adding nothing to its base except its type.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Stories the coordinator read from the feed database for a request, as it hands them on. */
public final class DbStoryBatch extends StoryBatch2 {
    public DbStoryBatch(ImmutableList edges, FetchRequest fetchRequest, ImmutableList otherEdges) {
        super(edges, fetchRequest, otherEdges);
    }
}
