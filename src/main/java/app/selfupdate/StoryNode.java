package app.selfupdate;

/**
 * A node of a GraphQL response tree (a story, bucket, page info or any other model) as the
 * field readers take it (also the story card code's {@link X.StoryNode}, and a {@link GraphModel}
 * as the shape's static readers take it).
 */
public interface StoryNode extends X.StoryNode, GraphModel {
}
