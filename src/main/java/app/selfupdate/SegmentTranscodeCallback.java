package app.selfupdate;

import com.google.common.util.concurrent.FutureCallback;

/** Logs how a segment's transcode task ended: accepted, rejected, or failed with its error. */
public final class SegmentTranscodeCallback implements FutureCallback<Object> {
    public final SegmentStitcher stitcher;
    public final String segmentName;
    private final long submittedAt;

    public SegmentTranscodeCallback(SegmentStitcher stitcher, String segmentName) {
        this.stitcher = stitcher;
        this.segmentName = segmentName;
        this.submittedAt = stitcher.loggerProvider.now();
    }

    @Override
    public void onSuccess(Object result) {
        boolean accepted = result != null && ((UploadItemRequest) result).accepted;
        stitcher.loggerProvider.logStep(LoggerTypes.TRANSCODE, segmentName, "segment_task",
                accepted ? "accepted" : "rejected", submittedAt, null);
    }

    @Override
    public void onFailure(Throwable failure) {
        stitcher.loggerProvider.logStep(LoggerTypes.TRANSCODE, segmentName, "segment_task", "failed", submittedAt,
                failure);
    }
}
