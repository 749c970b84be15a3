/*
 * Implementers provide the four onNetwork methods; the four default methods are aliases that
 * forward to them one to one, so the controller's calls reach the same code.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Told by the network controller of each fetch's start, end or error, and of the stories. */
public interface NetworkListener {
    void onNetworkRequestStart(NetworkFetchInfo fetchInfo);

    void onNetworkRequestComplete(NetworkCompleteInfo completeInfo);

    void onNetworkRequestError(NetworkErrorInfo errorInfo);

    void onNetworkStories(ImmutableList stories, NetworkStoriesResult result);

    /** The same as onNetworkRequestStart, as the network controller calls it. */
    default void onRequestStarted(NetworkFetchInfo fetchInfo) {
        onNetworkRequestStart(fetchInfo);
    }

    /** The same as onNetworkRequestComplete, as the network controller calls it. */
    default void onNetworkComplete(NetworkCompleteInfo completeInfo) {
        onNetworkRequestComplete(completeInfo);
    }

    /** The same as onNetworkRequestError, as the network controller calls it. */
    default void onNetworkError(NetworkErrorInfo errorInfo) {
        onNetworkRequestError(errorInfo);
    }

    /** The same as onNetworkStories, as the network controller calls it. */
    default void onStories(ImmutableList stories, NetworkStoriesResult result) {
        onNetworkStories(stories, result);
    }
}
