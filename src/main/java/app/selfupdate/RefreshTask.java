/*
 * When a scheduled delay fires, runs the fragment's feed refresh tagged with the reason
 * "DELAYED_REFRESH".
 */
package app.selfupdate;

/** Refreshes the topic feed when its delayed refresh comes due. */
public final class RefreshTask implements Runnable {
    private final VoyagerTopicFeedFragment fragment;

    public RefreshTask(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoyagerTopicFeedFragment.refreshFeed(this.fragment, "DELAYED_REFRESH");
    }
}
