package app.selfupdate;

import android.graphics.RectF;

import com.facebook.photos.creativeediting.model.MusicTrackParams;
import com.facebook.photos.upload.operation.UploadAssetSegment;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadRecord;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Mutable per-upload state shared between transcode and upload steps; fields are public and read
 * and written directly by callers, with only operation and isAborted declared volatile for
 * cross-thread visibility.
 */
public final class TranscodeSession {
    public int outputWidth;
    public int outputHeight;
    public int outputRotation;
    public long chunkedUploadOffset;
    public long chunkedUploadChunkLength;
    public TranscodeTarget transcodeTarget;
    public SegmentTracker segmentTracker;
    public File backupSourceFile;
    public boolean skipTranscode;
    public boolean isRetry;
    public boolean isPaused;
    public boolean isFinished;
    public MusicTrackParams musicTrackParams = null;
    public ImmutableList textOverlays = null;
    public ImmutableList frameOverlays = null;
    public String composerSessionId = null;
    public Long videoFbid;
    public UploadContext uploadContext;
    public String videoFbidString;
    public String streamId;
    public String uploadSessionHandle;
    // upload records keyed by their transcode record key
    public Map uploadRecords;
    public File transcodedFile;
    public String transcodeMimeType;
    public long uploadStartTimeMs;
    public String transcodeQuality;
    public boolean isCancelled;
    public volatile UploadOperation operation;
    public File sourceFile;
    public long videoDurationMs;
    public long transcodedBytes;
    public long uploadedBytes;
    public Exception lastException;
    public Integer transcodeState;
    public UploadLogger uploadLogger;
    public UploadProgressTracker progressTracker;
    public UploadLogEvent logEvent;
    public UploadRecord uploadRecord;
    public VideoMetadata videoMetadata;
    public TranscodeOverrides transcodeOverrides;
    public boolean hasVideoEdits;
    public int rotationDegrees;
    public boolean isMuted;
    public boolean isMirrored;
    public boolean isTrimmed;
    public int trimStartMs;
    public int trimEndMs;
    public RectF cropRect;
    public List uploadedSegments;
    public int completedSegmentCount;
    public ArrayList pendingSegments;
    public AtomicInteger activeSegmentCount;
    public ImmutableList editOverlays;
    public ImmutableList transcodedSegments;
    public BlockingQueue segmentResultQueue;
    public String uploadSessionId;
    public boolean isResumed;
    public String errorMessage;
    public boolean transcodeStarted;
    public boolean audioRemoved;
    public UploadAssetSegment currentSegment;
    public boolean isStreamingTranscode;
    public boolean isStreamingUpload;
    public long segmentUploadTimeMs;
    public long segmentTranscodeTimeMs;
    public long totalWaitTimeMs;
    public String resultHandle;
    public float outputAspectRatio;
    public Integer uploadState;
    public boolean isSegmented;
    public boolean isUploadComplete;
    public volatile boolean isAborted;
    public boolean usedFallback;
    public boolean isPostProcessed;
    public int parallelSegmentCount;
    public float progress;
    public boolean useHighQualityPreset;
    public String encoderName;
    public boolean isHdr;
    public boolean hasThumbnail;

    /**
     * Every field gets an explicit starting value here, so a fresh session reads as not started,
     * not cancelled and with no edits until callers fill it in.
     */
    public TranscodeSession(UploadOperation uploadOperation, String uploadSessionId) {
        // The fbid starts at -1 and its string form is derived from the same value, so both read
        // "-1" until an upload assigns a real id.
        Long initialFbid = -1L;
        this.videoFbid = initialFbid;
        this.uploadContext = null;
        this.videoFbidString = Long.toString(initialFbid.longValue());
        this.streamId = "-1";
        this.uploadSessionHandle = "";
        this.uploadRecords = new HashMap();
        this.transcodedFile = null;
        this.transcodeMimeType = "";
        this.uploadStartTimeMs = 0L;
        this.transcodeQuality = "standard";
        this.isCancelled = false;
        this.operation = uploadOperation;
        this.sourceFile = null;
        this.videoDurationMs = 0L;
        this.transcodedBytes = 0L;
        this.uploadedBytes = 0L;
        this.lastException = null;
        // transcodeState and uploadState both start from the same NetworkTypes.DEFAULT value.
        Integer initialState = NetworkTypes.DEFAULT;
        this.transcodeState = initialState;
        this.uploadLogger = null;
        this.progressTracker = null;
        this.logEvent = null;
        this.uploadRecord = null;
        this.videoMetadata = null;
        this.transcodeOverrides = null;
        this.hasVideoEdits = false;
        this.rotationDegrees = 0;
        this.isMuted = false;
        this.isMirrored = false;
        this.isTrimmed = false;
        // Trim bounds start at -1 and -2, the same pair the planner calls in TranscodeController
        // pass, rather than 0, so an unset trim is distinguishable from a trim starting at zero.
        this.trimStartMs = -1;
        this.trimEndMs = -2;
        this.cropRect = null;
        this.uploadedSegments = new ArrayList();
        this.completedSegmentCount = 0;
        this.pendingSegments = new ArrayList();
        this.activeSegmentCount = new AtomicInteger();
        this.editOverlays = ImmutableList.of();
        this.transcodedSegments = ImmutableList.of();
        this.segmentResultQueue = new LinkedBlockingQueue();
        this.uploadSessionId = uploadSessionId;
        this.isResumed = false;
        this.errorMessage = null;
        this.transcodeStarted = false;
        this.audioRemoved = false;
        this.currentSegment = null;
        this.isStreamingTranscode = false;
        this.isStreamingUpload = false;
        this.segmentUploadTimeMs = 0L;
        this.segmentTranscodeTimeMs = 0L;
        this.totalWaitTimeMs = 0L;
        this.resultHandle = null;
        this.outputAspectRatio = 0.0f;
        this.uploadState = initialState;
        this.isSegmented = false;
        this.isUploadComplete = false;
        this.isAborted = false;
        this.usedFallback = false;
        this.isPostProcessed = false;
        // One segment at a time unless a caller raises this; handleSegmentFailure treats 2 or more
        // as parallel.
        this.parallelSegmentCount = 1;
        this.progress = 0.0f;
        this.useHighQualityPreset = false;
        this.encoderName = null;
        this.isHdr = false;
        this.hasThumbnail = false;
    }

    /**
     * Returns -1 when there is no source file; a zero-length source falls back to
     * backupSourceFile's length, so a truncated source still reports a usable size if a backup
     * exists.
     */
    public final long getSourceFileLength() {
        long length;
        File file = this.sourceFile;
        if (file != null) {
            length = file.length();
        } else {
            length = -1;
        }
        // an empty source falls back to the backup copy
        return (length != 0 || (file = this.backupSourceFile) == null) ? length : file.length();
    }

    public final String getSourceFilePath() {
        File file = this.sourceFile;
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Key under which the upload record is stored; requires sourceFile to be set, otherwise
     * checkState throws. For a source at /a/b.mp4 the key is /a/b.mp4_transcode.
     */
    public final String getTranscodeRecordKey() {
        File file = this.sourceFile;
        Preconditions.checkState(file != null);
        return StringFormat.concat(file.getAbsolutePath(), "_transcode");
    }

    public final String getTranscodedFilePath() {
        File file = this.transcodedFile;
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "";
    }

    /**
     * Builds string parameters from videoMetadata; returns an empty map when metadata is null.
     * Location and date are added only when non-null and duration only when not -1, while the
     * size, bit rate and rotation entries are always present.
     */
    public final Map getVideoMetadataParams() {
        HashMap hashMap = new HashMap();
        VideoMetadata metadata = this.videoMetadata;
        if (metadata != null) {
            String location = metadata.location;
            if (location != null) {
                hashMap.put("location", location);
            }
            String date = this.videoMetadata.date;
            if (date != null) {
                hashMap.put("date", date);
            }
            long durationMs = this.videoMetadata.mDurationMs;
            if (durationMs != -1) {
                hashMap.put("durationMs", Long.toString(durationMs));
            }
            hashMap.put("source_width", Integer.toString(this.videoMetadata.mWidth));
            hashMap.put("source_height", Integer.toString(this.videoMetadata.height));
            hashMap.put("source_bit_rate", Integer.toString(this.videoMetadata.mBitrate));
            hashMap.put("source_audio_bit_rate", Integer.toString(this.videoMetadata.audioBitRate));
            hashMap.put("source_rotation_angle", Integer.toString(this.videoMetadata.mRotation));
        }
        return hashMap;
    }
}
