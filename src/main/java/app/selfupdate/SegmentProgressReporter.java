package app.selfupdate;

/**
 * Told how far each piece of an upload has been sent, as a fraction from 0 to 1.
 */
public interface SegmentProgressReporter {
    void reportProgress(float progress, UploadSource segment);
}
