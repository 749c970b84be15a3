/*
 * Base class for single cleanup actions that share an ErrorCollector, so a sequence of stop,
 * release and close calls all run even when one of them fails. Each subclass holds one resource.
 * runSafely dispatches on the subclass type and calls the matching stop, release or close method.
 * It records only the first Throwable, which the caller rethrows later, as
 * SyncCodecWrapper.release does.
 */
package app.selfupdate;

import android.media.MediaCodec;

import java.io.Closeable;
import java.io.IOException;

public abstract class ReleaseStep {
    /**
     * Shared by every step in one cleanup sequence, so the first failure across all of the steps
     * is the one kept.
     */
    public final ErrorCollector errorHolder;

    public ReleaseStep(ErrorCollector errorCollector) {
        this.errorHolder = errorCollector;
    }

    // 执行释放；出错时只保留第一个错误
    public final void runSafely() {
        try {
            releaseResource();
        } catch (Throwable th) {
            ErrorCollector errorCollector = this.errorHolder;
            // Once an error is stored, later failures are dropped; for example, if stop and then
            // release both throw, only the stop error remains.
            if (errorCollector.error == null) {
                errorCollector.error = th;
            }
        }
    }

    /**
     * Each branch skips a null resource without error, so a step built with null is a no-op.
     */
    private final void releaseResource() throws IOException {
        if (this instanceof CloseableReleaser) {
            Closeable closeable = ((CloseableReleaser) this).closeable;
            if (closeable != null) {
                closeable.close();
                return;
            }
            return;
        }
        if (this instanceof CodecWrapperReleaser) {
            SyncCodecWrapper syncCodecWrapper = ((CodecWrapperReleaser) this).codecWrapper;
            if (syncCodecWrapper != null) {
                syncCodecWrapper.release();
                return;
            }
            return;
        }
        if (this instanceof CodecStopper) {
            MediaCodec mediaCodec = ((CodecStopper) this).codec;
            if (mediaCodec != null) {
                mediaCodec.stop();
                return;
            }
            return;
        }
        if (this instanceof CodecSessionStopper) {
            CodecSession codecSession = ((CodecSessionStopper) this).session;
            if (codecSession != null) {
                codecSession.stop();
                return;
            }
            return;
        }
        if (this instanceof CodecSessionReleaser) {
            CodecSession codecSession2 = ((CodecSessionReleaser) this).session;
            if (codecSession2 != null) {
                codecSession2.release();
                return;
            }
            return;
        }
        // After the five named types, any subclass other than CodecReleaser is cast to
        // SampleReaderReleaser and its reader is released.
        if (!(this instanceof CodecReleaser)) {
            SampleReader sampleReader = ((SampleReaderReleaser) this).reader;
            if (sampleReader != null) {
                sampleReader.release();
                return;
            }
            return;
        }
        MediaCodec mediaCodec2 = ((CodecReleaser) this).codec;
        if (mediaCodec2 != null) {
            mediaCodec2.release();
        }
    }
}
