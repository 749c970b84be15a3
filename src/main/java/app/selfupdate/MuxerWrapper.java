/*
 * Wraps a MediaMuxer behind Muxer, tracking one video and one audio track index and whether the
 * muxer is running. Calls go in this order: open, add tracks and set the orientation hint, start,
 * write samples, then stop. stop also releases the muxer, so a new open() is needed before the
 * wrapper can be reused.
 */
package app.selfupdate;

import android.media.MediaFormat;
import android.media.MediaMuxer;

public final class MuxerWrapper implements Muxer {
    /**
     * Index from addTrack, used by every writeVideoSample call; it stays 0 until addVideoTrack
     * runs.
     */
    private int videoTrack;
    private int audioTrack;
    private MediaMuxer muxer;
    /**
     * Set by start(), cleared by open() and stop(), and exposed through isStarted().
     */
    private boolean started;

    @Override
    public final void open(String path) {
        try {
            // Any Throwable from the constructor, including a checked IOException, is rethrown
            // unchanged through sneakyThrow.
            this.muxer = new MediaMuxer(path, 0);
            this.started = false;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean isStarted() {
        return this.started;
    }

    @Override
    public final void addVideoTrack(MediaFormat mediaFormat) {
        // MediaMuxer accepts tracks only before start(), so both add methods must run first.
        this.videoTrack = this.muxer.addTrack(mediaFormat);
    }

    @Override
    public final void setOrientationHint(int degrees) {
        this.muxer.setOrientationHint(degrees);
    }

    @Override
    public final void addAudioTrack(MediaFormat mediaFormat) {
        this.audioTrack = this.muxer.addTrack(mediaFormat);
    }

    @Override
    public final void writeVideoSample(MuxerSample sample) {
        this.muxer.writeSampleData(this.videoTrack, sample.getByteBuffer(), sample.getBufferInfo());
    }

    @Override
    public final void writeAudioSample(MuxerSample sample) {
        this.muxer.writeSampleData(this.audioTrack, sample.getByteBuffer(), sample.getBufferInfo());
    }

    @Override
    public final void start() {
        this.muxer.start();
        this.started = true;
    }

    @Override
    public final void stop() {
        this.muxer.stop();
        // Cleared before release(), so isStarted() reads false even if release() throws.
        this.started = false;
        this.muxer.release();
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
