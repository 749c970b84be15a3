package X;

/**
 * The root of the story card models (regular, placeholder and external cards).
 */
public abstract class StoryCardBase {
}
