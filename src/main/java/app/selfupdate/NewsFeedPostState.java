/*
 * Sets up the state behind news feed post requests. start builds a NewsFeedPostState on the
 * application injector, then registers a NewsFeedPostSender holding that same state with the live
 * feed client, and returns the state. The sender can then read and change postPending.
 */
package app.selfupdate;

import com.facebook.livefeed.client.LiveFeedClient;

import java.util.concurrent.Executor;

/**
 * Asks the live feed server for a news feed post after each reconnect: its
 * {@link NewsFeedPostSender} follows the live feed connection and sends when a post is pending.
 */
public final class NewsFeedPostState {
    public final ScopeState scope;
    public boolean postPending;

    private NewsFeedPostState(Injector injector) {
        this.scope = new ScopeState(8, injector);
    }

    /** The sender is told of the connection's changes on the background executor. */
    public static NewsFeedPostState start(Injector injector) {
        // The state is built on the application injector. The live feed client (9688) and the
        // executor (34305) are looked up through the injector passed in.
        NewsFeedPostState state = new NewsFeedPostState(injector.getApplicationInjector());
        ((LiveFeedClient) ServiceLocator.lookup(-1, 9688, injector)).registerConnectionCallbacks(new NewsFeedPostSender(state),
                (Executor) ServiceLocator.lookup(-1, 34305, injector));
        return state;
    }
}
