/*
 * Drives a DvrWriter's muxing. initMuxer ensures an output file exists, onAudioData turns encoder
 * audio buffers into timestamped samples for the shared muxer, and release stops the muxer under
 * the stream context's lock. Failures are kept in the stream context's hasError and lastError and
 * reported through DvrWriter.reportError. A successful audio write marks the writer's state and
 * audio as ready. stop clears accepting before release, so later audio calls return at their first
 * check.
 */
package app.selfupdate;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public class FrameHandler {
    public final DvrWriter host;

    public FrameHandler(DvrWriter writer) {
        this.host = writer;
    }

    public void stopAccepting() {
        this.host.accepting = false;
    }

    public void stop() {
        // Clearing accepting first makes onAudioData return early while the muxer is being
        // stopped.
        stopAccepting();
        release();
    }

    public void release() {
        try {
            synchronized (this.host.streamContext) {
                if (this.host.streamContext.muxerStarted) {
                    try {
                        this.host.streamContext.muxer.stop();
                    } catch (Exception e) {
                        this.host.streamContext.hasError = true;
                        Logger3.logError("LiveStreamingMuxer", "LiveStreamMux Error stopping muxer ", e);
                    }
                } else {
                    Logger3.logWarning("LiveStreamingMuxer", "LiveStreamMux Never started muxer...Nothing to stop ");
                }
                // These flags are cleared whether or not stop succeeded and whether or not the
                // muxer had started.
                this.host.streamContext.muxing = false;
                this.host.streamContext.accepting = false;
                this.host.streamContext.muxerStarted = false;
            }
        } catch (Exception e) {
            DvrWriter.reportError(this.host, "FrameHandler.release", true, e);
        }
    }

    public void initMuxer(boolean live) {
        try {
            this.host.streamContext.live = live;
            boolean outputMissing = false;
            // An existing output file is kept; the factory is asked for a new one only when none
            // is set.
            if (this.host.streamContext.outputFile == null) {
                Integer fileLocation = AbrState.DEFAULT;
                if (this.host.streamContext.gatekeeper.isEnabled(289197327918323L)) {
                    fileLocation = AbrState.ALTERNATE;
                }
                this.host.streamContext.outputFile = this.host.streamContext.fileFactory.createFile("video_transcode", ".mp4", fileLocation);
            }
            // A factory that returns null marks the context as failed instead of throwing; later
            // audio calls then go straight to reportError.
            if (this.host.streamContext.outputFile == null) {
                outputMissing = true;
            }
            if (outputMissing) {
                this.host.streamContext.hasError = true;
                Logger3.logDebug("LiveStreamingMuxer", "LiveStreamMux Unable to create output file");
            }
        } catch (Exception e) {
            DvrWriter.reportError(this.host, "initializeMuxer", true, e);
        }
    }

    public void onAudioData(ByteBuffer audioBuffer, int offset, int size, int timeMs, int flags, long ptsUsec, MediaFormat data) {
        boolean succeeded;
        // Samples are dropped silently unless the writer is ready, recording, not finished and
        // accepting.
        if (!this.host.ready || !this.host.recording || this.host.finished || !this.host.accepting) {
            return;
        }
        try {
            if (!this.host.streamContext.hasError) {
                // One BufferInfo is created once and reused for every sample, so its fields are
                // overwritten on each call.
                if (this.host.streamContext.bufferInfo == null) {
                    this.host.streamContext.bufferInfo = new MediaCodec.BufferInfo();
                }
                MediaCodec.BufferInfo bufferInfo = (MediaCodec.BufferInfo) this.host.streamContext.bufferInfo;
                // The timestamp in microseconds is timeMs times 1000 plus the sub-millisecond part
                // of ptsUsec. For example, timeMs 40 and ptsUsec 40123 give 40123.
                bufferInfo.set(offset, size, (timeMs * 1000L) + (ptsUsec % 1000), flags);
                FrameSample frameSample = new FrameSample(audioBuffer, bufferInfo);
                this.host.streamContext.format = data;
                long lastPresentationTime = this.host.streamContext.lastPresentationTime;
                // A sample earlier than the last one is logged and skipped, but it still counts as
                // success unless an error is already set.
                if (bufferInfo.presentationTimeUs < lastPresentationTime) {
                    Logger3.logWarning("LiveStreamingMuxer", "LiveStreamMux Audio PTS OutOfOrder CurPresentationTime %d LastPresentationTime %d ", new Object[]{Long.valueOf(ptsUsec), Long.valueOf(lastPresentationTime)});
                    succeeded = this.host.streamContext.hasError ? false : true;
                } else {
                    // Keep presentation times strictly increasing
                    if (bufferInfo.presentationTimeUs == lastPresentationTime) {
                        // For example, if two samples both land at 40123 us, the second becomes
                        // 40124, which then becomes the new last time.
                        bufferInfo.presentationTimeUs++;
                    }
                    this.host.streamContext.lastPresentationTime = bufferInfo.presentationTimeUs;
                    // A sample is written only when StreamContext.writeSample allows it and its
                    // flags lack bit 2, which MediaCodec defines as BUFFER_FLAG_CODEC_CONFIG, so
                    // codec config buffers are not passed to the muxer.
                    if (StreamContext.writeSample(this.host.streamContext, frameSample, false) && (frameSample.getInfo().flags & 2) == 0) {
                        try {
                            this.host.streamContext.muxer.writeSample(frameSample);
                        } catch (Exception e) {
                            // Error fields are set under the same lock that release uses.
                            synchronized (this.host.streamContext) {
                                this.host.streamContext.hasError = true;
                                this.host.streamContext.lastError = e;
                            }
                            Logger3.logError("LiveStreamingMuxer", "LiveStreamMux Error writing Audio samples ", e);
                        }
                    }
                    succeeded = this.host.streamContext.hasError ? false : true;
                }
            } else {
                succeeded = false;
            }
            if (succeeded) {
                DvrWriter.setState(this.host, AbrState.ALTERNATE, true);
                DvrWriter.setAudioReady(this.host, true);
                return;
            }
            // lastError can be null here, for example when hasError was set by initMuxer, which
            // stores no exception.
            DvrWriter.reportError(this.host, "muxAudioData", true, this.host.streamContext.lastError);
        } catch (Exception e) {
            DvrWriter.reportError(this.host, "onAudioData", true, e);
        }
    }

    public final void runDeferredTask() {
        // Only a DeferredFrameHandler whose writer is accepting submits its task; for any other
        // handler this does nothing.
        if ((this instanceof DeferredFrameHandler) && ((DeferredFrameHandler) this).writer.accepting) {
            DeferredFrameHandler deferredFrameHandler = (DeferredFrameHandler) this;
            deferredFrameHandler.executor.execute(deferredFrameHandler.task);
        }
    }
}
