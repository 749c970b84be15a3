/*
 * Turns streaming session callbacks into logged events on the streamer's session wrapper. It
 * starts the streamer's ElapsedTimer on start or resume and pauses it on pause or stop. Once the
 * streamer is released, errors are dropped; before that, each error is logged and then passed to
 * the session.
 */
package app.selfupdate;

import com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient;
import com.facebook.video.common.livestreaming.LiveStreamingError;

public final class SdkSessionCallbacks implements LiveStreamingClient.LiveStreamingSessionCallbacks {

    public final StreamingSdkLiveStreamer streamer;

    public SdkSessionCallbacks(StreamingSdkLiveStreamer streamer) {
        this.streamer = streamer;
    }

    @Override
    public void onError(int code, String source, String category, String message, String retryAction) {
        // The released check comes before anything is built, so an error that arrives after
        // release causes neither a log entry nor a session call.
        if (streamer.released) {
            return;
        }
        LiveStreamingError error = new LiveStreamingError(
                code,
                "StreamingSdkLiveStreamer",
                category, source, retryAction,
                false,
                false,
                false);
        // Only onError checks listenerHolder; the other callbacks read it directly and need it to
        // be set before they arrive.
        if (streamer.listenerHolder != null) {
            StreamerStateHolder holder = streamer.listenerHolder;
            StreamingSdkSessionWrapper session = holder.session;
            // The error is logged before the session handles it.
            session.logger.logEvent("error", StreamingSdkSessionWrapper.buildExtras(session, error));
            holder.session.onError(error);
        }
    }

    @Override
    public void onInitialized() {
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("initialized", StreamingSdkSessionWrapper.buildExtras(session, null));
    }

    @Override
    public void onPaused() {
        // Pausing adds the time since the last start or resume to the total.
        streamer.eventTimer.pauseTimer();
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("paused", StreamingSdkSessionWrapper.buildExtras(session, null));
    }

    @Override
    public void onReleased() {
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("finished", StreamingSdkSessionWrapper.buildExtras(session, null));
    }

    @Override
    public void onResumed() {
        ElapsedTimer timer = streamer.eventTimer;
        // This check keeps a repeated start or resume from moving startTime forward. For example,
        // a timer started at 100 and resumed at 150 still counts from 100.
        if (!timer.running) {
            timer.running = true;
            timer.startTime = timer.clock.now();
        }
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("resumed", StreamingSdkSessionWrapper.buildExtras(session, null));
    }

    @Override
    public void onStarted() {
        ElapsedTimer timer = streamer.eventTimer;
        if (!timer.running) {
            timer.running = true;
            timer.startTime = timer.clock.now();
        }
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("started", StreamingSdkSessionWrapper.buildExtras(session, null));
    }

    @Override
    public void onStopped() {
        streamer.eventTimer.pauseTimer();
        StreamingSdkSessionWrapper session = streamer.listenerHolder.session;
        session.logger.logEvent("stopped", StreamingSdkSessionWrapper.buildExtras(session, null));
    }
}
