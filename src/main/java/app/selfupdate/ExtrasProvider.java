/*
 * Declares only the nested listener, which passes the end-of-list event straight to the fragment.
 */
package app.selfupdate;

/**
 * A screen that gives extras with its requests. The topic feed's list tells such a screen through
 * its load listener that the user reached the end of what is shown.
 */
public interface ExtrasProvider {

    /** Loads the topic feed's next page when the list reaches its end. */
    class LoadListener {
        private final VoyagerTopicFeedFragment fragment;

        public LoadListener(VoyagerTopicFeedFragment fragment) {
            this.fragment = fragment;
        }

        public void onEndReached() {
            // Runs the fragment's prefetchRunnable on the calling thread. The listener keeps no
            // state, so every call runs it again.
            this.fragment.prefetchRunnable.run();
        }
    }
}
