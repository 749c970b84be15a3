/*
 * Plain enum with no fields or behavior; ordinals follow declaration order from DEFAULT at 0, so a
 * constant added in the middle shifts the ordinals after it.
 */
package X;

/**
 * What an upload operation sends: photos, videos, a status, a link, an album, a profile picture,
 * a 3D photo, a publish, or the default kind.
 */
public enum UploadOperationType {
    DEFAULT,
    PHOTO_UPLOAD,
    VIDEO_UPLOAD,
    STATUS_UPLOAD,
    LINK_UPLOAD,
    ALBUM_UPLOAD,
    PROFILE_UPLOAD,
    PROFILE_PIC,
    PUBLISH,
    THREE_D,
    VIDEO
}
