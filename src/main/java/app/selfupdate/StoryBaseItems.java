package app.selfupdate;

/**
 * The ranking features of one story, as a list a ranking model reads.
 */
public abstract class StoryBaseItems {
}
