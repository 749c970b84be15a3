/*
 * Stands in for a story that cannot be shown yet, under an id the caller chooses. With a story
 * node, its time and upload state are read from that node. Without one, it falls back to time 0
 * and the base card's unset upload state. The preview URL is whatever was passed, null included.
 */
package X;

import app.selfupdate.StoryBuilderFactory;

import com.facebook.graphql.enums.GraphQLOptimisticUploadState;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * A card shown in place of a story the viewer cannot show yet (one still loading or still being
 * posted): it may carry the story's node and a preview image.
 */
public class PlaceholderStoryCard extends ExternalStoryCard {
    public final Object storyNode;
    private final String previewUrl;

    public PlaceholderStoryCard(String id, Object storyNode, String previewUrl) {
        super(id);
        this.storyNode = storyNode;
        this.previewUrl = previewUrl;
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public long getTimestamp() {
        // The node must be a TreeJNI; creation_time is read through the hash of its name.
        return storyNode == null ? 0 : ((TreeJNI) storyNode).longValue(TreeJNI.nameField("creation_time"));
    }

    @Override
    public GraphQLOptimisticUploadState getUploadState() {
        return storyNode == null ? super.getUploadState() : StoryBuilderFactory.getUploadState((app.selfupdate.StoryNode) storyNode);
    }
}
