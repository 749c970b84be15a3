/*
 * A single-method listener that receives the changed map itself, not a diff.
 */
package app.selfupdate;

/**
 * Told by a {@link StoryMap} each time its stories or their order change.
 */
public interface StoryCallback {
    void onStoriesChanged(StoryMap stories);
}
