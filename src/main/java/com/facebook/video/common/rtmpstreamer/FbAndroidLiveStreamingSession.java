/*
 * Moves the engine's callbacks onto the streamer's handler: each callback only posts tasks, so the
 * streamer's state is touched on that handler's thread and not on the engine's. Tasks are queued
 * in callback order. The connection callbacks first post the streamer's own task, then a task that
 * checks this session is still the current broadcast session before telling the top listener. Sent
 * video frames are timestamped for the latency logger on the calling thread.
 */
package com.facebook.video.common.rtmpstreamer;

import android.os.Handler;
import android.os.SystemClock;

import app.selfupdate.RtmpLiveStreamer;
import app.selfupdate.SessionDisconnecter;
import app.selfupdate.SessionFlusher;
import app.selfupdate.SessionMetadataUpdater;
import app.selfupdate.SessionReleaser;
import app.selfupdate.SessionStopper;
import app.selfupdate.SpeedTestResultPoster;

import com.facebook.video.analytics.LiveE2ELatencyLogger;
import com.facebook.video.common.livestreaming.NetworkSpeedTest;
import com.facebook.xanalytics.XAnalyticsHolder;

import java.nio.ByteBuffer;

/**
 * The RTMP streamer's broadcast session: the engine's events are posted to the streamer's handler,
 * where the streamer's listener hears them while this is still the streamer's session. A lost
 * connection interrupts the streamer and a restored one ends the interruption; each video frame
 * sent gives the latency logger a chance to sample.
 */
public class FbAndroidLiveStreamingSession extends AndroidLiveStreamingSession {
    private final RtmpLiveStreamer streamer;
    private final LiveE2ELatencyLogger latencyLogger;

    public FbAndroidLiveStreamingSession(RtmpLiveStreamer streamer, AndroidLiveStreamingConfig config,
            XAnalyticsHolder analyticsHolder, AndroidRtmpSSLFactoryHolder sslFactoryHolder,
            LiveE2ELatencyLogger latencyLogger) {
        super(config, sslFactoryHolder, analyticsHolder);
        this.streamer = streamer;
        this.latencyLogger = latencyLogger;
    }

    /**
     * Read from the streaming core on every call and not cached here.
     */
    private Handler handler() {
        return streamer.getStreamingCore().handler;
    }

    @Override
    public void sendVideoData(ByteBuffer data, int offset, int size, int flags, int frameRate, int bitRate) {
        // The frame goes to the base session first. Then the latency logger, when one was given,
        // gets the send time on the elapsedRealtime clock, which keeps counting during deep sleep.
        super.sendVideoData(data, offset, size, flags, frameRate, bitRate);
        if (latencyLogger != null) {
            latencyLogger.onFrameSent(SystemClock.elapsedRealtime());
        }
    }

    @Override
    protected void onConnectionLost() {
        // Posted before the listener task, so the handler runs the disconnecter first.
        handler().post(new SessionDisconnecter(streamer, this));
        // Captured when the engine reports the loss, not when the posted task runs. This way the
        // listener gets the moment of interruption even if the handler is busy.
        long position = SystemClock.elapsedRealtime();
        handler().post(() -> {
            // A replaced session may still deliver late callbacks. This identity check keeps them
            // from reaching the newer session's listener.
            if (streamer.broadcastSession == this) {
                streamer.top().onInterrupted(position);
            }
        });
    }

    @Override
    protected void onConnectionRestored() {
        handler().post(new SessionFlusher(streamer, this));
        handler().post(() -> {
            if (streamer.broadcastSession == this) {
                streamer.top().onFlush();
            }
        });
    }

    @Override
    protected void onMetadata(String name, String value) {
        handler().post(new SessionMetadataUpdater(streamer, this, name, value));
    }

    @Override
    protected void onSpeedTestFinished(int state, long bandwidth, long timeTakenMs, boolean passesThreshold) {
        // The four values are packed into one NetworkSpeedTest on the engine's thread and then
        // handed to the poster task.
        handler().post(new SpeedTestResultPoster(streamer, this,
                new NetworkSpeedTest(state, bandwidth, timeTakenMs, passesThreshold)));
    }

    @Override
    protected void onClosed(boolean speedTestCancelled) {
        // Whether the speed test was cancelled is passed to the stopper task unchanged.
        handler().post(new SessionStopper(streamer, this, speedTestCancelled));
    }

    @Override
    protected void onReleased() {
        handler().post(new SessionReleaser(streamer, this));
    }
}
