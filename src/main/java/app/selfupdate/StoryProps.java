/*
 * Wraps the feed story object handed to the video player, fixed at construction.
 */
package app.selfupdate;

/** The feed story a video is shown in, handed to its player with the video. */
public final class StoryProps {
    public final Object story;

    public StoryProps(Object story) {
        this.story = story;
    }
}
