/*
 * Runs one video stitch request as a Callable, choosing between a cached-plan fast stitcher, a
 * general stitcher, or an inline native-muxer path. The inline path validates the request and
 * probes the input. It sorts samples into a temporary video file, plus a separate audio file when
 * any input's speed is not 1.0, then opens demuxers over those files and copies their samples into
 * an FFmpeg muxer that writes the output file. writeSamples does the copying, rescaling video
 * timestamps by per-segment rates from a timing list shared with sortSamples. On failure it
 * soft-reports, deletes the partial output and throws a VideoStitchException, and the request's
 * progress listener hears onComplete either way.
 */
package app.selfupdate;

import android.net.Uri;

import com.facebook.debug.tracer.Tracer;
import com.facebook.ffmpeg.FFMpegAVStream;
import com.facebook.ffmpeg.FFMpegBufferInfo;
import com.facebook.ffmpeg.FFMpegMediaDemuxer;
import com.facebook.ffmpeg.FFMpegMediaFormat;
import com.facebook.ffmpeg.FFMpegMediaMuxer;
import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public final class VideoStitchOperation implements Callable {
    /**
     * Providers for the fast stitcher, the general stitcher and the native-path dependencies; get
     * is called only on the path that needs it.
     */
    public final VideoStitchModules dependencies;
    public final VideoStitchRequest request;

    public VideoStitchOperation(VideoStitchModules videoStitchModules, VideoStitchRequest videoStitchRequest) {
        this.dependencies = videoStitchModules;
        this.request = videoStitchRequest;
    }

    /**
     * Copies every remaining sample of the demuxer's selected tracks into the matching muxer
     * streams and returns write-failure counts split into video and audio. formats and streams are
     * parallel arrays matched by position, and each format's track_id must be below 10 because it
     * indexes the fixed-size lookup arrays. Write failures are counted, not thrown, while a thread
     * interrupt ends the copy with InterruptedException.
     */
    private static StitchCounts writeSamples(FFMpegMediaDemuxer demuxer, FFMpegMediaFormat[] formats, FFMpegAVStream[] streams, ArrayList<SampleTiming> timings, ProgressListener progressListener) throws InterruptedException {
        // Indexed by demuxer track id, so a sample whose track has no entry here is read but
        // skipped.
        FFMpegAVStream[] streamsByTrack = new FFMpegAVStream[10];
        boolean[] isVideoTrack = new boolean[10];
        ProgressHolder holder = new ProgressHolder(progressListener);
        int videoFailures = 0;
        int audioFailures = 0;
        for (int i = 0; i < formats.length; i++) {
            // Interruption is checked once per format here and once per sample below, so
            // cancellation stops the copy between writes.
            if (!Thread.currentThread().isInterrupted()) {
                FFMpegMediaFormat format = formats[i];
                int trackIndex = format.getInteger("track_id");
                streamsByTrack[trackIndex] = streams[i];
                isVideoTrack[trackIndex] = format.getString("mime").contains("video/");
                // Codec-specific data goes out first, at presentation time 0.
                ByteBuffer byteBuffer = format.getByteBuffer("csd-0");
                if (byteBuffer != null) {
                    int capacity = byteBuffer.capacity();
                    FFMpegBufferInfo bufferInfo = new FFMpegBufferInfo();
                    bufferInfo.offset = 0;
                    bufferInfo.size = capacity;
                    bufferInfo.presentationTimeUs = 0;
                    bufferInfo.flags = 2;
                    try {
                        streamsByTrack[trackIndex].writeSample(bufferInfo, byteBuffer);
                    } catch (Exception e) {
                        if (isVideoTrack[trackIndex]) {
                            videoFailures++;
                        } else {
                            audioFailures++;
                        }
                    }
                }
            } else {
                throw new InterruptedException();
            }
        }
        // Progress denominator: the last timing entry's time, or 0 when there are no timings. The
        // +1 in the report keeps the division defined in that case.
        long lastTimingUs = !timings.isEmpty() ? timings.get(timings.size() - 1).timeUs : 0;
        // One 1 MiB direct buffer is reused for every read, so each sample is written before the
        // next read fills it again.
        ByteBuffer buffer = ByteBuffer.allocateDirect(1048576);
        // Running video output time. An audio sample borrows it briefly and restores it after
        // writing.
        long presentationTimeUs = 0;
        long maxEndUs = 0;
        int timingIndex = 0;
        // -1 marks that no video sample has been seen yet, so the first video sample is written at
        // the current running time of 0.
        long lastVideoSampleUs = -1;
        while (!Thread.currentThread().isInterrupted()) {
            int sampleSize = demuxer.readSampleData(buffer, 0);
            // A size of -1 ends the input, and the loop falls through to the final 1.0 report and
            // returns the counts.
            if (sampleSize != -1) {
                int trackIndex = demuxer.getSampleTrackIndex();
                if (streamsByTrack[trackIndex] != null) {
                    long sampleTime = demuxer.getSampleTime();
                    long sampleDuration = demuxer.getSampleDuration();
                    int sampleFlags = demuxer.getSampleFlags();
                    long savedTimeUs;
                    if (isVideoTrack[trackIndex]) {
                        // Video timestamps are rescaled by the rate of the current timing segment.
                        if (timingIndex >= timings.size()) {
                            timingIndex = 0;
                        } else if (sampleTime > timings.get(timingIndex).timeUs) {
                            timingIndex++;
                        }
                        // With empty timings the rate stays 1.0, so video keeps its source
                        // spacing.
                        double rate = 1.0d;
                        if (timingIndex >= 0 && timingIndex < timings.size()) {
                            rate = timings.get(timingIndex).rate;
                        }
                        if (lastVideoSampleUs != -1) {
                            // Output time grows by the source gap divided by the rate, truncated
                            // at each step. For example, source samples at 0, 40000 and 80000 µs
                            // with rate 2.0 are written at 0, 20000 and 40000 µs.
                            presentationTimeUs = (long) (presentationTimeUs + (sampleTime - lastVideoSampleUs) / rate);
                        }
                        lastVideoSampleUs = sampleTime;
                        savedTimeUs = presentationTimeUs;
                    } else {
                        // Audio is written at its own sample time. savedTimeUs keeps the video
                        // running time so it can be put back after the write and the video
                        // timeline is not disturbed.
                        savedTimeUs = presentationTimeUs;
                        presentationTimeUs = sampleTime;
                    }
                    FFMpegBufferInfo sampleInfo = new FFMpegBufferInfo();
                    sampleInfo.offset = 0;
                    sampleInfo.size = sampleSize;
                    sampleInfo.presentationTimeUs = presentationTimeUs;
                    sampleInfo.flags = sampleFlags;
                    try {
                        streamsByTrack[trackIndex].writeSample(sampleInfo, buffer);
                    } catch (Exception e) {
                        if (isVideoTrack[trackIndex]) {
                            videoFailures++;
                        } else {
                            audioFailures++;
                        }
                    }
                    // The furthest end written so far, across both kinds of track, drives
                    // progress. For example, maxEndUs 5000000 against a last timing of 9999999
                    // reports 0.5.
                    maxEndUs = Math.max(maxEndUs, presentationTimeUs + sampleDuration);
                    holder.report(maxEndUs / (lastTimingUs + 1.0F), null);
                    // Restores the video running time after an audio sample. For a video sample
                    // the two values are already equal.
                    presentationTimeUs = savedTimeUs;
                }
                // When advance returns false, the copy also ends through the same final report.
                if (demuxer.advance()) {
                    continue;
                }
            }
            holder.report(1.0d, null);
            return new StitchCounts(videoFailures, audioFailures);
        }
        // Reached only when the thread is interrupted between reads.
        throw new InterruptedException();
    }

    /**
     * A cached plan goes to the fast stitcher, and a request not asking for the native muxer goes
     * to the general stitcher. Otherwise the native path runs on the calling thread. call declares
     * no checked exceptions, so every failure, including VideoStitchException, leaves wrapped in a
     * RuntimeException.
     */
    @Override
    public final Object call() {
        try {
            if (this.request.cachedPlan != null) {
                return ((FastStitcher) this.dependencies.fastStitcher.get()).stitch(this.request);
            }
            if (!this.request.useNativeMuxer) {
                return ((Stitcher) this.dependencies.stitcher.get()).stitch(this.request);
            }
            StitchDeps stitchDeps = (StitchDeps) this.dependencies.stitchDeps.get();
            VideoStitchRequest videoStitchRequest = this.request;
            // Created before validation so that any VideoStitchException thrown later carries
            // whatever stats were filled in by then.
            MediaStats mediaStats = new MediaStats();
            try {
                try {
                    Tracer.beginSection("stitchVideoOnCurrentThread");
                    // Preconditions: the looked-up renderer must not be busy, the request must
                    // start at or before 0 ms, and the input file must exist. Any failure goes
                    // through the failure handling below.
                    Preconditions.checkState(!((BatchPinRenderer) ServiceLocator.get(0, 24946, stitchDeps.context)).isBusy());
                    Preconditions.checkArgument(videoStitchRequest.startTimeMs <= 0);
                    Preconditions.checkArgument(videoStitchRequest.inputFile.exists(), StringUtils2.concat("Input file does not exist: ", videoStitchRequest.inputFile.getPath()));
                    Uri inputUri = Uri.fromFile(videoStitchRequest.inputFile);
                    ((MediaLogger) ServiceLocator.get(3, 8847, stitchDeps.context)).logInput(inputUri.toString());
                    MediaInfo probe = ((MediaProber) ServiceLocator.get(2, 40968, stitchDeps.context)).probe(inputUri);
                    mediaStats.startTimeUs = 0;
                    // A negative requested duration falls back to the probed one. For example, -1
                    // ms becomes -1000 µs, which is negative, so the probe's duration is used,
                    // while 0 ms is kept as 0.
                    mediaStats.durationUs = TimeUnit.MILLISECONDS.toMicros(videoStitchRequest.requestedDurationMs);
                    if (mediaStats.durationUs < 0) {
                        mediaStats.durationUs = TimeUnit.MILLISECONDS.toMicros(probe.durationMs);
                    }
                    StitchParamsBuilder paramsBuilder = new StitchParamsBuilder();
                    paramsBuilder.maxDurationUs = mediaStats.durationUs;
                    paramsBuilder.fileFactory = new StitchFileFactory(stitchDeps);
                    StitchParams params = new StitchParams(paramsBuilder);
                    List<InputSpec> inputs = ImmutableList.of(new InputSpec(videoStitchRequest.inputFile, 1.0d, 0));
                    File outputFile = videoStitchRequest.outputFile;
                    // Falls back to the shared default factory if the params carry none.
                    FileFactory fileFactory = params.fileFactory != null ? params.fileFactory : StitchFiles.DEFAULT;
                    StitchCounts stitchCounts;
                    try {
                        ArrayList audioInputs;
                        // The comparison is exact, so only a speed of precisely 1.0 counts as
                        // normal. Any other value sends every input's audio through a separate
                        // pipeline first.
                        boolean allNormalSpeed = true;
                        for (InputSpec inputSpec : inputs) {
                            if (inputSpec.speed != 1.0d) {
                                allNormalSpeed = false;
                            }
                        }
                        if (allNormalSpeed) {
                            audioInputs = null;
                        } else {
                            // Inputs with a changed speed get their audio processed separately first.
                            audioInputs = new ArrayList();
                            for (InputSpec inputSpec2 : inputs) {
                                MediaSource source = new AudioSourceBuilder(inputSpec2.file).build();
                                TrackSpecBuilder audioTrackBuilder = new TrackSpecBuilder(MediaType.AUDIO);
                                audioTrackBuilder.sources.add(source);
                                float speed = (float) inputSpec2.speed;
                                audioTrackBuilder.segments.add(new TrackSegment(new MediaRange(-1L, -1L, TimeUnit.SECONDS), speed));
                                TrackSpec audioTrack = new TrackSpec(audioTrackBuilder);
                                TrackSpecBuilder videoTrackBuilder = new TrackSpecBuilder(MediaType.VIDEO);
                                videoTrackBuilder.sources.add(source);
                                TrackSpec videoTrack = new TrackSpec(videoTrackBuilder);
                                TrackSetBuilder trackSetBuilder = new TrackSetBuilder();
                                trackSetBuilder.add(audioTrack);
                                trackSetBuilder.add(videoTrack);
                                TrackIndex trackIndex = new TrackIndex(trackSetBuilder);
                                ExtraTrackSink extraTrackSink = new ExtraTrackSink(audioInputs);
                                AudioConfig audioConfig = new AudioConfig();
                                AudioConfigCopy audioConfigCopy = new AudioConfigCopy(audioConfig);
                                AudioPipelineBuilder audioPipelineBuilder = new AudioPipelineBuilder();
                                audioPipelineBuilder.trackIndex = trackIndex;
                                audioPipelineBuilder.sink = extraTrackSink;
                                audioPipelineBuilder.copyAudio = true;
                                audioPipelineBuilder.config = audioConfigCopy;
                                Cancellable pipeline = MediaPipelines.create(new AudioPipeline(audioPipelineBuilder), null, new StitchCallbacks(), fileFactory, null, new SampleClock(MediaDefaults.OUTPUT_FORMAT), new ReaderFactory(), new ExtractorFactory());
                                try {
                                    // Each audio pipeline must finish before the next input
                                    // starts. An interrupt or failure while waiting becomes a
                                    // StitchException.
                                    pipeline.awaitCompletion();
                                } catch (ExecutionException | InterruptedException e) {
                                    throw new StitchException("Cannot process audio", e);
                                }
                            }
                        }
                        long maxDurationUs = params.maxDurationUs;
                        // Starts empty and is passed to sortSamples together with the video
                        // inputs. writeSamples later reads it for per-segment rates and for the
                        // progress denominator.
                        ArrayList<SampleTiming> timings = new ArrayList<>();
                        OutputFormat outputFormat = MediaDefaults.OUTPUT_FORMAT;
                        FFMpegMediaMuxer muxer = null;
                        try {
                            File videoFile = StitchFiles.createFile(StitchFiles.sortSamples(inputs, timings, maxDurationUs), fileFactory);
                            File audioFile;
                            if (audioInputs != null) {
                                // Length of the video timeline once each segment's rate is applied.
                                long audioDurationUs;
                                if (timings.isEmpty()) {
                                    audioDurationUs = -1;
                                } else {
                                    // Sums each segment's length divided by its rate, where each
                                    // segment starts one microsecond after the previous end. For
                                    // example, timings (1000000, rate 1) and (3000001, rate 2)
                                    // give 1000000 + 1000000 = 2000000 µs.
                                    double totalUs = 0.0d;
                                    double previousEndUs = -1.0d;
                                    for (SampleTiming timing : timings) {
                                        double endUs = timing.timeUs;
                                        totalUs += (endUs - (previousEndUs + 1.0d)) / timing.rate;
                                        previousEndUs = endUs;
                                    }
                                    audioDurationUs = (long) totalUs;
                                }
                                audioFile = StitchFiles.createFile(StitchFiles.sortSamples(audioInputs, new ArrayList(), audioDurationUs), fileFactory);
                            } else {
                                audioFile = null;
                            }
                            // The muxer gets data only after every stream is added and begin is
                            // called. The outer finally calls finish whether or not copying
                            // succeeded.
                            muxer = new FFMpegMediaMuxer(outputFormat, outputFile.getPath(), false, null, -1, false);
                            muxer.start();
                            FFMpegMediaDemuxer videoDemuxer = null;
                            FFMpegMediaDemuxer audioDemuxer = null;
                            try {
                                videoDemuxer = StitchFiles.openDemuxer(outputFormat, videoFile);
                                if (audioFile != null) {
                                    audioDemuxer = StitchFiles.openDemuxer(outputFormat, audioFile);
                                } else {
                                    // Without a separate audio file, one demuxer serves both kinds
                                    // of track, so the release below must run only once for it.
                                    audioDemuxer = videoDemuxer;
                                }
                                FFMpegMediaFormat videoFormat = StitchFiles.findFormat(videoDemuxer, "video/");
                                // An input with no video track fails the stitch, wrapped like
                                // every other failure in this block.
                                if (videoFormat == null) {
                                    throw new NoVideoTrackException();
                                }
                                videoDemuxer.selectTrack(videoFormat.getInteger("track_id"));
                                FFMpegAVStream videoStream = muxer.addVideoStream(videoFormat, 15, videoFormat.getInteger("rotation"));
                                FFMpegMediaFormat audioFormat = StitchFiles.findFormat(audioDemuxer, "audio/");
                                FFMpegAVStream audioStream;
                                if (audioFormat != null) {
                                    audioDemuxer.selectTrack(audioFormat.getInteger("track_id"));
                                    audioStream = muxer.addAudioStream(audioFormat, 15);
                                } else {
                                    audioStream = null;
                                }
                                muxer.begin();
                                // With one demuxer, video and audio are copied in a single
                                // interleaved pass. With a separate audio file, the video pass
                                // runs to its end first and the audio file is then copied into the
                                // same muxer.
                                if (audioFile == null) {
                                    if (audioStream != null) {
                                        stitchCounts = writeSamples(videoDemuxer, new FFMpegMediaFormat[]{videoFormat, audioFormat}, new FFMpegAVStream[]{videoStream, audioStream}, timings, null);
                                    } else {
                                        stitchCounts = writeSamples(videoDemuxer, new FFMpegMediaFormat[]{videoFormat}, new FFMpegAVStream[]{videoStream}, timings, null);
                                    }
                                } else {
                                    stitchCounts = writeSamples(videoDemuxer, new FFMpegMediaFormat[]{videoFormat}, new FFMpegAVStream[]{videoStream}, timings, null);
                                    if (audioStream != null) {
                                        StitchCounts audioCounts = writeSamples(audioDemuxer, new FFMpegMediaFormat[]{audioFormat}, new FFMpegAVStream[]{audioStream}, timings, null);
                                        // Each field adds the video pass's count to the audio
                                        // pass's count.
                                        stitchCounts = new StitchCounts(stitchCounts.videoErrors + audioCounts.videoErrors, stitchCounts.audioErrors + audioCounts.audioErrors);
                                    }
                                }
                            } finally {
                                if (videoDemuxer != null) {
                                    videoDemuxer.release();
                                }
                                // Guarded by audioFile so a demuxer shared with video is not
                                // released twice.
                                if (audioFile != null && audioDemuxer != null) {
                                    audioDemuxer.release();
                                }
                            }
                        } catch (Exception e) {
                            throw new StitchException("Unable to create stitched files", e);
                        } finally {
                            if (muxer != null) {
                                // Runs before the failure handler below deletes the output, so the
                                // muxer is closed before that deletion.
                                muxer.finish();
                            }
                        }
                    } catch (StitchException | IOException e) {
                        throw new StitchException("Exception thrown while stitching the media files", e);
                    }
                    // Stats are filled before the existence check so that a missing output still
                    // reports the failure counts.
                    mediaStats.hasOutput = true;
                    mediaStats.videoFailures = stitchCounts.videoErrors;
                    mediaStats.audioFailures = stitchCounts.audioErrors;
                    // Sample write failures are only counted, so the existence of an output file
                    // is the success check here.
                    if (!videoStitchRequest.outputFile.exists()) {
                        throw new VideoStitchException("No output file created", false, mediaStats);
                    }
                    // Sizes are read after the muxer has finished, so the output length is final.
                    long length = videoStitchRequest.inputFile.length();
                    long outputLength = videoStitchRequest.outputFile.length();
                    inputUri.toString();
                    return new StitchResult(videoStitchRequest.outputFile, length, outputLength, probe.width, probe.height, probe.rotation, -1, probe.durationMs, 0.0d, null, null, null, mediaStats);
                } catch (Throwable failure) {
                    ((ErrorReporter) ServiceLocator.get(1, 9850, stitchDeps.context)).softReport("VideoStitchOperation_Exception", failure);
                    videoStitchRequest.outputFile.delete();
                    Throwables.propagateIfInstanceOf(failure, VideoStitchException.class);
                    throw new VideoStitchException("Failed to stitch video", failure, false, mediaStats);
                }
            } finally {
                // Runs on success and failure alike, so the request's listener always hears
                // onComplete and the trace section opened above is closed.
                ProgressListener2 progressListener = videoStitchRequest.progressListener;
                if (progressListener != null) {
                    progressListener.onComplete();
                }
                Tracer.endSection();
            }
        } catch (Throwable th) {
            throw new RuntimeException(th);
        }
    }
}
