/*
 * Wraps one logged category string, kept exactly as given, null included.
 */
package app.selfupdate;

/** What kind of playback problem a reliability detection is about, by its logged value. */
public final class DetectionCategory {
    public final String value;

    public DetectionCategory(String value) {
        this.value = value;
    }
}
