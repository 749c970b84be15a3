/*
 * Shuts a live streaming session down: it closes the session with or without an end-of-stream
 * signal, flushes its analytics, and then destroys its native side.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.FbAndroidLiveStreamingSession;

public final class StopSessionTask
        implements Runnable
{

    public final boolean sendEos;
    public final FbAndroidLiveStreamingSession session;

    public StopSessionTask(boolean sendEos, FbAndroidLiveStreamingSession session) {
        this.sendEos = sendEos;
        this.session = session;
    }

    @Override
    public void run() {
        if (this.sendEos) {
            this.session.close();
        } else {
            this.session.closeWithoutEOS();
        }

        // Native destruction comes last, after close and flush have used the session.
        this.session.mXAnalyticsNative.flush();
        this.session.destroyNative();
    }
}
