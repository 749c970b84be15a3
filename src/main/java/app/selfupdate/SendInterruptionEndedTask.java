/*
 * Tells the broadcast session that the streamer holds at run time that the interruption ended; if
 * the streamer has no session, nothing happens.
 */
package app.selfupdate;

import com.facebook.video.common.rtmpstreamer.AndroidLiveStreamingSession;

public final class SendInterruptionEndedTask
        implements Runnable
{

    public final RtmpLiveStreamer streamer;

    public SendInterruptionEndedTask(RtmpLiveStreamer streamer) {
        this.streamer = streamer;
    }

    @Override
    public void run() {
        AndroidLiveStreamingSession session = this.streamer.broadcastSession;
        if (session != null) {
            session.sendStreamInterruptionEnded();
        }
    }
}
