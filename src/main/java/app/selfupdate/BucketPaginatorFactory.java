/*
 * Creates a paginator for a story node and transforms bucket lists.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public interface BucketPaginatorFactory {
    Paginator createPaginator(Object storyNode);

    ImmutableList transformBuckets(ImmutableList node, boolean bool);
}
