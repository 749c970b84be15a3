package app.selfupdate;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.facebook.ipc.media.MediaItem;
import com.facebook.media.transcode.video.VideoEditConfig;
import com.facebook.media.transcode.video.VideoTranscodeParameters;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.operation.TranscodeInfo;
import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.uploaders.ssim.SSIMAccelerater;
import com.facebook.videocodec.policy.VideoTranscodeProfileLevelParams;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;

/**
 * Coordinates transcoding of one upload: planning, parameter building, segment failure handling,
 * quality measurement and persisting the upload record.
 */
public final class TranscodeController {
    public static final Class TAG = TranscodeController.class;
    public ScopeState scopeState;
    public final MediaUploadConfig uploadConfig;
    private final Clock clock;
    public final Clock2 secondaryClock;
    public final TranscodeAnalytics transcodeAnalytics;
    public final SegmentStitcher segmentStitcher;
    public final DeviceInfo deviceInfo;
    public final TranscodeOverrides defaultOverrides;
    public final VideoMetadataExtractor metadataExtractor;
    public final TranscodePlanner transcodePlanner;
    public final VideoFileHelper videoFileHelper;
    public final UploadExecutor executor;
    private final UploadCrashMonitor crashMonitor;
    public final TranscodeSettings transcodeSettings;

    public TranscodeController(Injector injector) {
        this.scopeState = new ScopeState(2, injector);
        this.uploadConfig = MediaUploadConfig.getInstance(injector);
        this.clock = ClockProvider.getClock(injector);
        this.secondaryClock = ClockProvider.getClock2();
        this.transcodeAnalytics = TranscodeAnalytics.getInstance(injector);
        this.segmentStitcher = new SegmentStitcher(injector);
        this.deviceInfo = DeviceInfo.getInstance(injector);
        this.defaultOverrides = new TranscodeOverrides();
        this.metadataExtractor = new DefaultVideoMetadataExtractor(injector);
        // the shared planner is created once, inside the singleton scope
        if (TranscodePlanner.instance == null) {
            // Double-checked creation: the null test is repeated via the scope inside the lock so
            // two controllers built at once share one planner.
            synchronized (TranscodePlanner.class) {
                ScopeContextPool scope = ScopeContextPool.obtain(TranscodePlanner.instance, injector);
                if (scope != null) {
                    try {
                        injector.getApplicationInjector();
                        TranscodePlanner.instance = new TranscodePlanner(new TranscodeRules());
                    } finally {
                        scope.release();
                    }
                }
            }
        }
        this.transcodePlanner = TranscodePlanner.instance;
        this.videoFileHelper = new VideoFileHelper(injector);
        this.executor = ExecutorProvider.getUploadExecutor(injector);
        this.crashMonitor = UploadCrashMonitor.getInstance(injector);
        this.transcodeSettings = new TranscodeSettings(injector);
    }

    /**
     * Compares one source frame against the first transcoded frame and returns their SSIM, or -1
     * when inputs are missing, the segment has the default type, or any step throws.
     */
    public static float calculateSsim(TranscodeController transcodeController, SSIMAccelerater accelerater, VideoItem videoItem, File file, SegmentInfo transcodeSegment, StitchResult stitchResult, UploadLogger uploadLogger, TranscodeSession transcodeSession) {
        Bitmap referenceBitmap;
        if (accelerater == null || stitchResult == null || stitchResult.referenceFrame == null || transcodeSegment.type == NetworkTypes.DEFAULT) {
            return -1.0f;
        }
        long now = transcodeController.clock.now();
        try {
            UploadLogEvent startEvent = transcodeSession.logEvent;
            long referenceFrameUs = stitchResult.referenceFrame.timestampUs;
            HashMap startParams = startEvent.createParams();
            startParams.put("reference_frame_us", Long.toString(referenceFrameUs));
            startParams.put("transcoded_frame_us", Long.toString(0L));
            UploadLogger.log(uploadLogger, NetworkTypes.SSIM_START, startParams, null);
            long frameTimeUs = stitchResult.referenceFrame.timestampUs;
            String sourcePath = videoItem.getUri().getPath();
            MediaMetadataRetriever sourceRetriever = new MediaMetadataRetriever();
            sourceRetriever.setDataSource(sourcePath);
            // Option 3 of getFrameAtTime picks the closest frame, not only a sync frame, so the
            // source frame lines up with the reference timestamp.
            Bitmap sourceFrame = sourceRetriever.getFrameAtTime(frameTimeUs, 3);
            sourceRetriever.release();
            String transcodedPath = Uri.fromFile(file).getPath();
            MediaMetadataRetriever transcodedRetriever = new MediaMetadataRetriever();
            transcodedRetriever.setDataSource(transcodedPath);
            Bitmap transcodedFrame = transcodedRetriever.getFrameAtTime(0L, 3);
            transcodedRetriever.release();
            // The source frame is scaled to the transcoded frame's size when they differ, because
            // SSIM needs matching dimensions.
            if (sourceFrame.getWidth() == transcodedFrame.getWidth() && sourceFrame.getHeight() == transcodedFrame.getHeight()) {
                referenceBitmap = sourceFrame;
            } else {
                referenceBitmap = Bitmap.createScaledBitmap(sourceFrame, transcodedFrame.getWidth(), transcodedFrame.getHeight(), false);
            }
            if (referenceBitmap != null && transcodedFrame != null) {
                float calculateSSIM = accelerater.calculateSSIM(referenceBitmap, transcodedFrame);
                UploadLogEvent resultEvent = transcodeSession.logEvent;
                long resultFrameUs = stitchResult.referenceFrame.timestampUs;
                long elapsed = transcodeController.clock.now() - now;
                HashMap resultParams = resultEvent.createParams();
                resultParams.put("reference_frame_us", Long.toString(resultFrameUs));
                resultParams.put("transcoded_frame_us", Long.toString(0L));
                resultParams.put("ssim", Float.toString(calculateSSIM));
                resultParams.put("dt", Long.toString(UploadLogger.normalizeDuration(elapsed)));
                UploadLogger.log(uploadLogger, NetworkTypes.SSIM_END, resultParams, null);
                return calculateSSIM;
            }
        } catch (Exception e) {
            UploadLogEvent errorEvent = transcodeSession.logEvent;
            long errorFrameUs = stitchResult.referenceFrame.timestampUs;
            transcodeController.clock.now();
            HashMap errorParams = errorEvent.createParams();
            errorParams.put("reference_frame_us", Long.toString(errorFrameUs));
            errorParams.put("transcoded_frame_us", Long.toString(0L));
            UploadLogger.putExceptionInfo(errorParams, uploadLogger.exceptionFormatter.format(e, true));
            UploadLogger.log(uploadLogger, NetworkTypes.SSIM_END, errorParams, null);
        }
        return -1.0f;
    }

    /**
     * segmentCount of -1 means "not given"; only a streaming transcode with an explicit count
     * overrides the count stored in the record.
     */
    public static VideoTranscodeParameters buildTranscodeParameters(TranscodeSession transcodeSession, VideoOutputSpec outputSpec, int segmentCount, boolean allowFallback) {
        VideoTranscodeParameters parameters = new VideoTranscodeParameters(0);
        if (transcodeSession.hasVideoEdits) {
            VideoEditConfigParams editParams = new VideoEditConfigParams();
            editParams.isMirrored = transcodeSession.isMirrored;
            editParams.trimStartMs = transcodeSession.trimStartMs;
            editParams.trimEndMs = transcodeSession.trimEndMs;
            editParams.isMuted = transcodeSession.isMuted;
            editParams.rotationDegrees = transcodeSession.rotationDegrees;
            editParams.cropRect = transcodeSession.cropRect;
            editParams.aspectRatio = transcodeSession.outputAspectRatio;
            ImmutableList immutableList = transcodeSession.editOverlays;
            if (!immutableList.isEmpty()) {
                editParams.overlays = immutableList;
            }
            parameters.videoEditConfig = new VideoEditConfig(editParams);
        }
        TranscodeTarget target = transcodeSession.transcodeTarget;
        if (!target.usesDefaultBitrate()) {
            parameters.hasCustomBitrate = true;
            // Target bitrate is in bits per second and converted to kbps, e.g. 2500000 becomes
            // 2500.
            parameters.bitrateKbps = target.bitrate / 1000;
        }
        parameters.outputSpec = outputSpec;
        TranscodeInfo transcodeInfo = transcodeSession.uploadRecord.transcodeInfo;
        // A custom codec profile is applied only when the record shows no resize-init error and no
        // failed transcode, so a retry after failure uses default profile settings.
        if (!transcodeInfo.videoCodecResizeInitException && transcodeInfo.transcodeFailCount == 0) {
            String codecProfile = transcodeInfo.codecProfile;
            // Empty or "baseline" profiles are left unset.
            if (!Platform.stringIsNullOrEmpty(codecProfile) && !"baseline".equalsIgnoreCase(codecProfile)) {
                parameters.profileLevelParams = VideoTranscodeProfileLevelParams.fromProfile(codecProfile);
            }
        }
        if (transcodeSession.isStreamingTranscode && segmentCount != -1) {
            parameters.segmentCount = segmentCount;
        } else {
            parameters.segmentCount = transcodeInfo.segmentCount;
        }
        parameters.allowFallback = allowFallback;
        return parameters;
    }

    /**
     * Size and bitrate come from the target unless it uses defaults, in which case the preset
     * supplies them; frame rate is fixed at 30.
     */
    public static VideoTranscodeSpec buildTranscodeSpec(TranscodeSession transcodeSession, TranscodeSettings transcodeSettings) {
        TranscodePreset preset;
        if (transcodeSession.useHighQualityPreset) {
            preset = TranscodePreset.HIGH_QUALITY;
        } else {
            preset = TranscodePreset.STANDARD;
        }
        int keyFrameInterval = preset.keyFrameInterval;
        // A positive key frame interval from settings replaces the preset's value; zero or
        // negative keeps the preset.
        if (transcodeSettings.getKeyFrameIntervalOverride() > 0) {
            keyFrameInterval = transcodeSettings.getKeyFrameIntervalOverride();
        }
        TranscodeTarget target = transcodeSession.transcodeTarget;
        VideoTranscodeSpec spec;
        if (!target.usesDefaultSize()) {
            spec = new VideoTranscodeSpec(target.maxDimension, target.bitrate, target.scaleMode, 30, keyFrameInterval, transcodeSettings.getEncoderProfile());
        } else {
            spec = new VideoTranscodeSpec(preset.maxDimension, preset.bitrate, target.scaleMode, 30, keyFrameInterval, transcodeSettings.getEncoderProfile());
        }
        ImmutableList immutableList = transcodeSession.editOverlays;
        // Overlays must be burned into frames, so transcode cannot be skipped when any are
        // present.
        if (!immutableList.isEmpty()) {
            ((BaseTranscodeSpec) spec).canSkipTranscode = false;
        }
        return spec;
    }

    /**
     * Returns the first VideoItem; throws IllegalStateException listing the other items' media
     * data when none exists.
     */
    public static VideoItem getVideoItem(UploadOperation uploadOperation) {
        ImmutableList immutableList = uploadOperation.mediaItems;
        StringBuilder sb = new StringBuilder();
        Iterator iterator = immutableList.iterator();
        while (iterator.hasNext()) {
            MediaItem mediaItem = (MediaItem) iterator.next();
            if (mediaItem instanceof VideoItem) {
                return (VideoItem) mediaItem;
            }
            sb.append(StringFormat.concat(mediaItem.getMediaData().toString(), "\n"));
        }
        throw new IllegalStateException(StringFormat.concat("UploadOperation doesn't contain VideoItem.", sb.toString()));
    }

    /**
     * skipTranscode yields an all-zero plan without reading metadata.
     */
    public static TranscodePlan computeTranscodePlan(TranscodeController transcodeController, TranscodeSession transcodeSession, UploadOperation uploadOperation) {
        try {
            if (transcodeSession.skipTranscode) {
                return new TranscodePlan(0, 0, 0, 0, 0);
            }
            MediaItem mediaItem = getVideoItem(uploadOperation);
            VideoMetadata metadata;
            try {
                Preconditions.checkNotNull(mediaItem);
                metadata = transcodeController.metadataExtractor.extract(mediaItem.getUri());
            } catch (IOException e) {
                // retry with the backup copy of the source before giving up
                File file = transcodeSession.backupSourceFile;
                if (file != null) {
                    try {
                        Uri fromFile = Uri.fromFile(file);
                        Preconditions.checkNotNull(fromFile);
                        metadata = transcodeController.metadataExtractor.extract(fromFile);
                    } catch (IOException ignored) {
                        metadata = null;
                    }
                } else {
                    metadata = null;
                }
                if (metadata == null) {
                    throw e;
                }
            }
            TranscodeOverrides overrides = transcodeSession.transcodeOverrides;
            if (overrides != null) {
                return transcodeController.transcodePlanner.planWithOverrides(metadata, overrides, -1, -2, null);
            }
            return transcodeController.transcodePlanner.plan(metadata, -1, -2, null);
        } catch (Throwable th) {
            // Checked exceptions escape undeclared through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns the lowercase text after the last dot, or null for null/empty input, no dot, or a
     * trailing dot. "clip.MP4" gives "mp4".
     */
    public static String getFileExtension(String fileName) {
        if (!StringUtils.isNullOrEmpty(fileName)) {
            int lastDot = fileName.lastIndexOf(".");
            if (lastDot >= 0 && lastDot < fileName.length() - 1) {
                return fileName.substring(lastDot + 1).toLowerCase(Locale.ENGLISH);
            }
            return null;
        }
        return null;
    }

    /**
     * Synchronized on the controller so fail-count updates and record saves from parallel segments
     * do not interleave.
     */
    public static void handleSegmentFailure(TranscodeController transcodeController, UploadLogger uploadLogger, TranscodeSession transcodeSession, int segmentIndex, List segments, Exception exc, boolean countAsFailure, int parallelSegmentCount) {
        synchronized (transcodeController) {
            try {
                UploadAssetSegment uploadAssetSegment = (UploadAssetSegment) segments.get(segmentIndex);
                SegmentInfo transcodeSegment = uploadAssetSegment.transcodeSegment;
                Class<?> cls = exc.getClass();
                // Exact class match: subclasses of TranscodeFailureException count only when
                // countAsFailure is set.
                if (cls == TranscodeFailureException.class || countAsFailure) {
                    TranscodeInfo transcodeInfo = transcodeSession.uploadRecord.transcodeInfo;
                    long failCount = transcodeInfo.transcodeFailCount;
                    transcodeInfo.transcodeFailCount = failCount + 1;
                    saveUploadRecord(transcodeController, transcodeSession);
                }
                UploadLogEvent uploadLogEvent = transcodeSession.logEvent;
                int size = segments.size();
                float durationSeconds = transcodeSession.videoDurationMs / 1000.0f;
                int segmentType = SegmentTypes.toLogValue(uploadAssetSegment.transcodeSegment.type);
                SegmentTimeRange timeRange = transcodeSegment.timeRange;
                int startMs = timeRange.startMs;
                int endMs = timeRange.endMs;
                boolean isStreaming = transcodeSession.isStreamingTranscode;
                boolean hasEffects = VideoEffectsUtil.hasEffects(transcodeSession);
                HashMap hashMap = uploadLogEvent.createParams();
                UploadLogger.addCommonParams(uploadLogger, hashMap);
                hashMap.put("num_total_segments", Integer.toString(size));
                hashMap.put("video_duration", Float.toString(durationSeconds));
                hashMap.put("segment_id", Integer.toString(segmentIndex));
                hashMap.put("segment_type", Integer.toString(segmentType));
                hashMap.put("segment_start_time", Integer.toString(startMs));
                hashMap.put("segment_end_time", Integer.toString(endMs));
                hashMap.put("video_transcode_is_segmented", Boolean.toString(true));
                hashMap.put("parallel_segment_count", Integer.toString(parallelSegmentCount));
                hashMap.put("is_streaming_transcode", Boolean.toString(isStreaming));
                hashMap.put("is_video_with_effects", Boolean.toString(hasEffects));
                UploadLogger.putExceptionInfo(hashMap, uploadLogger.exceptionFormatter.format(exc, true));
                UploadLogger.addSessionInfo(uploadLogger, hashMap, uploadLogger.sessionInfo);
                UploadLogger.log(uploadLogger, NetworkTypes.SEGMENT_TRANSCODE_FAILED, hashMap, null);
                // In parallel non-streaming mode a non-cancellation failure is only logged, not
                // queued, so a consumer waiting on segmentResultQueue receives no entry for that
                // segment.
                if ((parallelSegmentCount >= 2) && (cls != CancellationException.class) && !transcodeSession.isStreamingTranscode) {
                    return;
                }
                uploadAssetSegment.failure = exc;
                // put can block and throw InterruptedException, which is rethrown unchecked.
                transcodeSession.segmentResultQueue.put(uploadAssetSegment);
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Requires uploadRecord to be set; updates the in-memory map before the crash monitor, so the
     * map holds the record even if persisting fails, which is only logged.
     */
    public static void saveUploadRecord(TranscodeController transcodeController, TranscodeSession transcodeSession) {
        boolean hasRecord;
        if (transcodeSession.uploadRecord != null) {
            hasRecord = true;
        } else {
            hasRecord = false;
        }
        Preconditions.checkState(hasRecord);
        String recordKey = transcodeSession.getTranscodeRecordKey();
        Map uploadRecords = transcodeSession.uploadRecords;
        UploadRecord uploadRecord = transcodeSession.uploadRecord;
        uploadRecords.put(recordKey, uploadRecord);
        if (!transcodeController.crashMonitor.saveRecord(recordKey, uploadRecord)) {
            transcodeSession.uploadLogger.logRecordSaveFailure(transcodeSession.logEvent);
        }
    }

    public static boolean hasExceededTranscodeFailures(TranscodeSession transcodeSession, int maxFailures) {
        TranscodeInfo transcodeInfo = transcodeSession.uploadRecord.transcodeInfo;
        long failCount = transcodeInfo.transcodeFailCount;
        // True when failures reach the limit, or when starts minus finished runs (successes plus
        // failures) do, e.g. 5 starts, 1 success, 1 failure leaves 3 unfinished.
        if (failCount >= maxFailures || transcodeInfo.transcodeStartCount - (transcodeInfo.transcodeSuccessCount + failCount) >= maxFailures) {
            return true;
        }
        return false;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
