/*
 * Aliases the shared media type's video value for uploader code.
 */
package app.selfupdate;

/**
 * The media types the business uploader tells apart.
 */
public final class MediaKinds {
    public static final MediaType VIDEO = MediaType.VIDEO;

    private MediaKinds() {
    }
}
