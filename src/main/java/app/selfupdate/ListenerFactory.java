/*
 * Makes story collection listeners from a boxed mode, so the caller may pass null as the mode.
 */
package app.selfupdate;

/**
 * Gives the listener that follows the story collection of a mode (for example
 * {@link AbrState#HOME_FEED_MODE}).
 */
public interface ListenerFactory {
    StoryCollectionListener createListener(Integer mode);
}
