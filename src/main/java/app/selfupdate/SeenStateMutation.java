package app.selfupdate;

/**
 * A story seen on this device: the node seen stands as the view's owner (the original node, when
 * it differs, as its media), the seen time as its start and the node data as its end; the story's
 * tracking goes out as its tag.
 */
public final class SeenStateMutation extends StoryMutation {
    public SeenStateMutation(SeenStateMutationBuilder builder) {
        super(builder.primaryKey, builder.storyId);
        this.ownerId = builder.nodeId;
        this.mediaId = builder.originalNodeId;
        this.startTime = builder.seenTimeSeconds;
        this.endTime = builder.nodeData;
        this.cachedTag = builder.tracking;
    }
}
