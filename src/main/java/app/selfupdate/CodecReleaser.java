/*
 * Release step that calls release() on a MediaCodec through ReleaseStep.runSafely.
 */
package app.selfupdate;

import android.media.MediaCodec;

public final class CodecReleaser extends ReleaseStep {

    /**
     * Null is allowed and makes the step a no-op; SyncCodecWrapper.release runs this after the
     * matching CodecStopper.
     */
    public final MediaCodec codec;

    public CodecReleaser(ErrorCollector errorCollector, MediaCodec mediaCodec) {
        super(errorCollector);
        this.codec = mediaCodec;
    }
}
