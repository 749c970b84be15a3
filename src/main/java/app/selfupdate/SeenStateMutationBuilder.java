package app.selfupdate;

/** The values of a seen-state mutation: the story, when it was seen and the node seen. */
public final class SeenStateMutationBuilder extends MutationBuilder {
    public String storyId;
    public int seenTimeSeconds;
    public String tracking;
    public String nodeId;
    public String originalNodeId;
    public int nodeData;

    /** The story id defaults to the primary key until one is set. */
    public final void initDefaults() {
        storyId = primaryKey;
    }
}
