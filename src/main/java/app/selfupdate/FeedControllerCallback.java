/*
 * When the feed is shown, annotates the fragment's render marker with the feed type, converted
 * with String.valueOf so that null becomes "null", then adds the feed_shown point.
 */
package app.selfupdate;

/** Tells the topic feed screen that its feed is shown: a point on the screen's render marker. */
public final class FeedControllerCallback {
    private final VoyagerTopicFeedFragment fragment;

    public FeedControllerCallback(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onFeedShown(Object feedType) {
        RenderMarker marker = this.fragment.renderMarker;
        marker.annotate("feed_type", String.valueOf(feedType));
        marker.addPoint("feed_shown");
    }
}
