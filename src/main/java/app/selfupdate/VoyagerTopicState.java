/*
 * Shared record of the current Voyager topic model, content id, player params and snapshot.
 * setTopic fills it from a topic model and a snapshot. VoyagerEndpointHandler sets or clears it,
 * VoyagerEndpointFragment.onDestroy clears it, and isCurrentContent compares a content id against
 * it.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

import javax.inject.Singleton;

@Singleton
public final class VoyagerTopicState {
    public static volatile VoyagerTopicState instance;
    public ScopeState injector;

    // Current state
    public TopicSnapshot dataSource;
    public String currentContentId;
    public PlayerParams endpointRef;
    public GSTModelShape1S0000000 topicModel;

    public VoyagerTopicState(Injector injector) {
        this.injector = new ScopeState(1, injector);
    }

    public final void setTopic(GSTModelShape1S0000000 topic, TopicSnapshot dataSource) {
        this.topicModel = topic;
        GSTModelShape1S0000000 content = dataSource.model.A9t(234);
        // Reads the id with AA9(292), as the dispatcher does for CONTENT_ID. It is null when the
        // snapshot has no content model.
        this.currentContentId = content != null ? content.AA9(292) : null;
        this.dataSource = dataSource;
    }

    public final boolean isCurrentContent(String contentId) {
        if (contentId != null) {
            // A content id matches when it equals currentContentId and either player params are
            // set or both topicModel and dataSource are set. A null argument returns false.
            boolean hasEndpoint = this.currentContentId != null && this.endpointRef != null && this.currentContentId.equals(contentId);
            if (!hasEndpoint) {
                boolean currentState = this.currentContentId != null && this.currentContentId.equals(contentId) && this.topicModel != null && this.dataSource != null;
                if (!currentState) {
                    return false;
                }
            }
            return true;
        }

        return false;
    }

}
