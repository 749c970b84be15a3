package app.selfupdate;

/**
 * The decode options builder as the media analyzer names it.
 */
public final class ImageOptionsBuilder extends ImageDecodeOptionsBuilder {
}
