/*
 * Bucket model whose paginated connection BucketUtils.getStories reads before the story
 * connection.
 */
package app.selfupdate;

public interface UnifiedStoryBucket extends BucketModel, StoryNode {
    Paginator getUnifiedStoriesPaginatedConnection();
}
