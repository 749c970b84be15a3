/*
 * run only forwards to the fragment's static renderFeed, so whoever posts it decides when the view
 * is ready.
 */
package app.selfupdate;

/** Binds the topic feed to its view once the view is laid out. */
public final class DelayedBindTask implements Runnable {
    private final VoyagerTopicFeedFragment fragment;

    public DelayedBindTask(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VoyagerTopicFeedFragment.renderFeed(this.fragment);
    }
}
