// Stands in for com.facebook.mediastreaming.client.livestreaming.LiveStreamingClient (media streaming client, native): a live stream as the app drives it.
package com.facebook.mediastreaming.client.livestreaming;

/**
 * One live stream of the streaming client: started, paused, resumed and stopped by the app, which
 * hears of each step through its {@link LiveStreamingSessionCallbacks}.
 */
public interface LiveStreamingClient {
    /** What the client tells the app of its session, on the app's handler. */
    interface LiveStreamingSessionCallbacks {
        void onError(int errorCode, String reason, String domain, String description, String fullDescription);

        void onInitialized();

        void onPaused();

        void onReleased();

        void onResumed();

        void onStarted();

        void onStopped();
    }

    void start();

    void pause(boolean sendPauseFrame);

    void resume();

    /** Stops the stream, telling the server it ended when {@code endOfStream}, and releases it. */
    void stop(boolean endOfStream);

    void updateAspectRatio(float aspectRatio);

    void enableStreamingMode(int mode);

    void setBitrate(double bitrate);
}
