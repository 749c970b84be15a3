/*
 * Base for story cards built from something other than a connection's story. The id given to the
 * constructor serves as both id and cache id. Every other accessor returns an empty default (null,
 * 0 or an unset state) that subclasses override as needed.
 */
package X;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.ipc.stories.model.StoryCard;

/**
 * A story card that is not a story of a bucket's connection (an ad, a link to a bucket, a camera
 * card, a loading or placeholder card). Unless a kind says otherwise it has no author, media or
 * upload and no time.
 */
public abstract class ExternalStoryCard extends StoryCard {
    private final String id;

    protected ExternalStoryCard(String id) {
        this.id = id;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getCacheId() {
        return id;
    }

    @Override
    public String getAuthorId() {
        return null;
    }

    @Override
    public String getAuthorName() {
        return null;
    }

    @Override
    public String getPreviewUrl() {
        return null;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState() {
        // Returns the unset enum value, not null, so a card without an upload still has a state to
        // compare.
        return GraphQLOptimisticUploadState.UNSET_OR_UNRECOGNIZED_ENUM_VALUE;
    }

    @Override
    public StoryMedia getMedia() {
        // A new StoryMedia wrapping null is built on each call.
        return new StoryMedia(null);
    }
}
