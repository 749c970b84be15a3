package internal;

/**
 * Marks that a model bucket has link data (a bucket that links elsewhere).
 */
public final class StoryBucketMetadata {
}
