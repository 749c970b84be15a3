/*
 * Gives a watchdog typed access to the recorder it watches, fixed at construction.
 */
package app.selfupdate;

/**
 * The watchdog of a live stream's audio recorder, as the restart it posts reads it.
 */
public abstract class LiveStreamingAudioRecorder<R extends LiveStreamingRecorder> {
    public final R recorder;

    protected LiveStreamingAudioRecorder(R recorder) {
        this.recorder = recorder;
    }
}
