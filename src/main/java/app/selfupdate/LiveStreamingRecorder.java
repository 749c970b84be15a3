/*
 * Abstract audio recorder contract: a shared running flag plus the three capture steps that a
 * restart calls in turn.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A live stream's audio recorder as its restart reads it: whether it records, and how its capture
 * is stopped, freed and started again.
 */
public abstract class LiveStreamingRecorder {
    /**
     * Atomic, so the recording thread and the restart can read and flip it without a lock. It
     * starts false.
     */
    public final AtomicBoolean running = new AtomicBoolean();

    /** Stops reading the microphone, keeping the recorder. */
    public abstract void stopCapture();

    /** Frees the stopped recorder. */
    public abstract void releaseRecorder();

    /** Makes a new recorder and reads it while recording. */
    public abstract void startCapture();
}
