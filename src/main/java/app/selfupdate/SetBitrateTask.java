/*
 * Applies a bitrate to the streamer's live streaming client, which is looked up when the task
 * runs; if the streamer has no client, the change is skipped.
 */
package app.selfupdate;

public final class SetBitrateTask
        implements Runnable
{

    public final StreamerHolder delegate;
    public final double bitrate;

    public SetBitrateTask(StreamerHolder streamerHolder, double d) {
        this.delegate = streamerHolder;
        this.bitrate = d;
    }

    @Override
    public void run() {
        if (this.delegate.streamer.liveStreamingClient != null) {
            this.delegate.streamer.liveStreamingClient.setBitrate(this.bitrate);
        }
    }
}
