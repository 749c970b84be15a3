/*
 * Handles the broadcast it is registered for by ending the logger's tracing, whatever the intent
 * carries.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

/**
 * Takes the app state broadcast that the playback logger registers for: playback traces don't
 * carry over it, so any open one ends.
 */
public final class PlaybackStateReceiver implements ConnectivityReceiver {
    private final VideoPlaybackLogger logger;

    public PlaybackStateReceiver(VideoPlaybackLogger logger) {
        this.logger = logger;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        // The short value 2 is passed to finishTracing as it is. The context, the intent and the
        // receiver context are not read.
        VideoPlaybackLogger.finishTracing(logger, (short) 2);
    }
}
