package app.selfupdate;

/**
 * Runs the transcodes of an upload's video segments: the upload executor their tasks run on, the
 * transcode analytics their steps are logged through, the reader of the source's metadata and the
 * maker of segment files.
 */
public final class SegmentStitcher {
    public final UploadExecutor executor;
    public final TranscodeAnalytics loggerProvider;
    public final VideoMetadataExtractor metadataExtractor;
    public final VideoFileHelper fileHelper;

    public SegmentStitcher(Injector injector) {
        this.executor = ExecutorProvider.getUploadExecutor(injector);
        this.loggerProvider = TranscodeAnalytics.getInstance(injector);
        this.metadataExtractor = new DefaultVideoMetadataExtractor(injector);
        this.fileHelper = new VideoFileHelper(injector);
    }
}
