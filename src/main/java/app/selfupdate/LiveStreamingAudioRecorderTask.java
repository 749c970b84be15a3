/*
 * Restarts live-stream capture: while holding the recorder's lock, it checks the running flag and,
 * if it is set, stops capture, releases the recorder and starts capture again.
 */
package app.selfupdate;

public final class LiveStreamingAudioRecorderTask implements Runnable {
    public final LiveStreamingAudioRecorder owner;

    public LiveStreamingAudioRecorderTask(LiveStreamingAudioRecorder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        LiveStreamingRecorder recorder = this.owner.recorder;
        // Holding the lock keeps the check and the stop, release and start steps together, so
        // other code synchronized on the recorder cannot run between them.
        synchronized (recorder) {
            boolean isRunning = recorder.running.get();
            if (isRunning) {
                recorder.stopCapture();
                recorder.releaseRecorder();
                recorder.startCapture();
            }
        }
    }
}
