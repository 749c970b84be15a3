package app.selfupdate;

import com.google.common.collect.ImmutableList;

/** Told by the network controller of each fetch's start, end or error, and of the stories. */
public interface NetworkListener {
    void onNetworkRequestStart(NetworkFetchInfo fetchInfo);

    void onNetworkRequestComplete(NetworkCompleteInfo completeInfo);

    void onNetworkRequestError(NetworkErrorInfo errorInfo);

    void onNetworkStories(ImmutableList stories, NetworkStoriesResult result);
}
