/*
 * Holds one StoryCache, created with the listener and never replaced.
 */
package app.selfupdate;

/** What the client-ranked feed's screen keeps of the stories sent to it. */
public final class StoryListener2 {
    public final StoryCache cache = new StoryCache();
}
