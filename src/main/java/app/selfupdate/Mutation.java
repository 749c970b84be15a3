/*
 * Mutable story fields on top of StoryRef.
 */
package app.selfupdate;

/**
 * A recently viewed story as the feed request sends it back: its owner, media, story ids, view
 * times and the view tag and count cached for it.
 */
public class Mutation extends StoryRef {
    public String storyKey;
    public String ownerId;
    public String mediaId;
    public String storyId;
    public int startTime;
    public int endTime;
    public String cachedTag;
    public int cachedVpvCount;

    /**
     * Key and id are passed to StoryRef and also copied into storyKey and storyId. Owner, media,
     * times and the cached fields stay null or zero until they are set.
     */
    public Mutation(String key, String id, boolean isLocal) {
        super(key, id, isLocal);
        this.storyKey = key;
        this.storyId = id;
    }
}
