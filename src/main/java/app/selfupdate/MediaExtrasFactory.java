package app.selfupdate;

/**
 * The media handle factory as the multimedia uploader names it (see MediaBundleFactory).
 */
public class MediaExtrasFactory extends MediaBundleFactory {
}
