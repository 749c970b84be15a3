/*
 * Gives the library's topic feed constant a name in this package; the class cannot be
 * instantiated.
 */
package app.selfupdate;

/** The feed types the app's own screens name, as {@link com.facebook.api.feedtype.FeedType} gives them. */
public final class FeedType {
    public static final com.facebook.api.feedtype.FeedType TOPIC_FEED = com.facebook.api.feedtype.FeedType.TOPIC_FEED;

    private FeedType() {
    }
}
