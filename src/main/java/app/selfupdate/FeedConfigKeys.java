/*
 * Holds config key constants only. The private constructor prevents instances.
 */
package app.selfupdate;

/**
 * Config keys of the feed's fetch sizes.
 */
public final class FeedConfigKeys {
    /** Fetches one story at a time. */
    public static final long SINGLE_STORY_FETCH = 907000181L;

    private FeedConfigKeys() {
    }
}
