package X;

/**
 * A node of a story tree as the story card readers take it (every
 * {@link app.selfupdate.StoryNode} is one).
 */
public interface StoryNode {
}
