package internal;

import app.selfupdate.UnifiedStoryBucket;

/**
 * A bucket model whose stories are paged in both directions (its paginator tells whether there is
 * more before or after, and whether it is fetching it): the story bucket shows loading cards at
 * the ends that can still grow.
 */
public interface UnifiedStoriesBucketModel extends UnifiedStoryBucket {
}
