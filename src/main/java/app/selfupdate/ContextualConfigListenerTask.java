/*
 * A Runnable that, when run, passes the listener it was built with to the player service through
 * HeroServiceClient.call. The call is given a text that describes the action.
 */
package app.selfupdate;

import com.facebook.video.heroplayer.ipc.ContextualConfigListener;

/**
 * Hands the contextual config listener to the video player service, run on the service
 * client's handler.
 */
public final class ContextualConfigListenerTask implements Runnable {
    private final HeroServiceClient client;
    private final ContextualConfigListener listener;

    public ContextualConfigListenerTask(HeroServiceClient client, ContextualConfigListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void run() {
        HeroServiceClient.call(client, "hand the contextual config listener over", api -> api.setContextualConfigListener(listener));
    }
}
