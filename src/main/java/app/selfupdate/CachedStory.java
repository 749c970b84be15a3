package app.selfupdate;

/**
 * A cached story's id together with its edge metadata.
 */
public final class CachedStory {
  public String metadata;
  public String storyId;
  /** Ranking signal of a pooled story: 1 when seen, 0 when not. */
  public int seenState;
  public Integer modelSource;
  public double score;
  public long timestamp;
  public Object features;

  /**
   * Constructs a CachedStory instance.
   *
   * @param metadata The metadata for the cached story.
   * @param storyId The key of the cached story.
   */
  public CachedStory(String metadata, String storyId) {
    this.metadata = metadata;
    this.storyId = storyId;
  }

  /** The ranking signal of a pooled story, by its id and seen state. */
  public CachedStory(String storyId, int seenState) {
    this.storyId = storyId;
    this.seenState = seenState;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    CachedStory other = (CachedStory) obj;
    // Fields compare null-safely; two stories with null metadata and the same id are equal.
    if (metadata != null ? !metadata.equals(other.metadata) : other.metadata != null) {
      return false;
    }
    return storyId != null ? storyId.equals(other.storyId) : other.storyId == null;
  }

  @Override
  public int hashCode() {
    // Null fields hash as 0, matching equals; metadata "a" and id null gives 31 * "a".hashCode().
    int hashCode =
        (31 * (metadata != null ? metadata.hashCode() : 0)) +
            (storyId != null ? storyId.hashCode() : 0);
    return hashCode;
  }
}
