/*
 * VIDEO and PHOTO get their own tags, and any other value is logged as "MEDIA".
 */
package app.selfupdate;

/**
 * The tag a kind of upload is logged under.
 */
public final class UploadTypeTags {
    private UploadTypeTags() {
    }

    public static String getUploadTypeLoggingTag(Integer uploadType) {
        return uploadType == AbrState.VIDEO ? "VIDEO" : uploadType == AbrState.PHOTO ? "PHOTO" : "MEDIA";
    }
}
