/*
 * Connects the topic feed fragment's pager and its taps. A page change is written into the
 * fragment's page cache, and a tap starts a topic endpoint with a snapshot of the topic.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

/** Told which page of the topic feed is on screen, and opens the topic the user taps. */
public final class PageListener {
    private final VoyagerTopicFeedFragment fragment;

    public PageListener(VoyagerTopicFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageShown(int page) {
        // Written without a range check; PageCache clamps it on the next addPage.
        this.fragment.pageCache.currentPage = page;
    }

    public void onTopicClicked(GSTModelShape1S0000000 topic) {
        new VoyagerEndpointDispatcher(this.fragment).launchEndpoint(topic, new TopicSnapshot(topic), GraphQLVoyagerEndpointType.TOPIC_ENDPOINT);
    }
}
