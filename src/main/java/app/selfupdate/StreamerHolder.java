/*
 * Holds one streaming SDK live streamer, which tasks such as SetBitrateTask read.
 */
package app.selfupdate;

public final class StreamerHolder {
    public final StreamingSdkLiveStreamer streamer;

    public StreamerHolder(StreamingSdkLiveStreamer streamer) {
        this.streamer = streamer;
    }
}
