/*
 * Holds the transcode event name as a constant; the class is not instantiable.
 */
package app.selfupdate;

/** The event names transcode steps are logged under. */
public final class LoggerTypes {
    public static final String TRANSCODE = "video_segment_transcode";

    private LoggerTypes() {
    }
}
