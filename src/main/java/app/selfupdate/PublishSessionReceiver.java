/*
 * Keeps only intents with the restart action and reads the session start data from the
 * IntentBuilder extra. It then passes that data, in turn, to two newly built handlers.
 */
package app.selfupdate;

import X.ComposerActivityBroadcaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.composer.publish.common.PublishSessionStartData;

/**
 * Receives the composer's publish session broadcasts (ComposerActivityBroadcaster, sent through
 * the broadcast manager with IntentBuilder's data) and hands each to the publish session handlers
 * that follow every session: the one that passes it on to the system and the one that keeps the
 * optimistic stories cache. Of these broadcasts the app sends only the restart.
 */
public class PublishSessionReceiver extends BroadcastReceiver {
    public static final String ACTION_RESTART = "com.facebook.STREAM_PUBLISH_RESTART";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action, including the other publish session broadcasts, is ignored.
        if (!ACTION_RESTART.equals(intent.getAction())) {
            return;
        }
        // This is null when the intent carries no such extra, and it is passed on as is.
        PublishSessionStartData data = intent.getParcelableExtra(IntentBuilder.EXTRA_DATA);
        Injector injector = ServiceLocator.get(context);
        // New handlers are built for every broadcast, so any state they keep, such as
        // PublisherEventReceiver's session sets, starts empty each time. PublisherEventReceiver
        // runs before StoryCacheHandler.
        for (PublishSessionHandler handler : new PublishSessionHandler[] {
                new PublisherEventReceiver(injector), new StoryCacheHandler(injector)}) {
            handler.handleRestart(data);
        }
    }
}
