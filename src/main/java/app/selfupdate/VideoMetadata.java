/*
 * Holds metadata for a video: duration, sizes, rotation, file size, bitrate, spherical data and
 * four strings. The twelve constructor values fill the m-prefixed fields, eight of which are
 * final. Height, audioBitRate, location and date are not set by the constructor and keep their
 * defaults of 0 or null until they are assigned.
 */
package app.selfupdate;

import com.facebook.videocodec.base.SphericalMetadata;

// VideoMetadata — media metadata holder.
public final class VideoMetadata {

    public final long mDurationMs;
    public final int mWidth;
    public final int mDisplayWidth;

    public final int mDisplayHeight;

    public final int mRotation;
    public final long mFileSize;
    public final int mBitrate;
    public final SphericalMetadata mSphericalMetadata;
    public String mVideoTitle;
    public String mCodecName;
    public String mContentType;
    public String mFileName;
    /** Read with the upload's source parameters; the metadata extractor sets them from the file. */
    public int height;
    /**
     * Like location and date, left at its default by the constructor and filled in separately.
     */
    public int audioBitRate;
    public String location;
    public String date;

    public VideoMetadata(
            long durationMs,
            int width,
            int displayWidth,
            int displayHeight,
            int rotation,
            long fileSize,
            int bitrate,
            SphericalMetadata sphericalMetadata,
            String videoTitle,
            String codecName,
            String contentType,
            String fileName) {
        this.mDurationMs = durationMs;
        this.mWidth = width;
        this.mDisplayWidth = displayWidth;
        this.mDisplayHeight = displayHeight;
        this.mRotation = rotation;
        this.mFileSize = fileSize;
        this.mBitrate = bitrate;
        this.mSphericalMetadata = sphericalMetadata;
        this.mVideoTitle = videoTitle;
        this.mCodecName = codecName;
        this.mContentType = contentType;
        this.mFileName = fileName;
    }

}
