/*
 * A single-constant enum pairing the trace source with the id string it is logged under.
 */
package app.selfupdate;

/** Where live trace entries come from, by the id they are logged with. */
public enum LiveTraceSource {
    CURRENT("video_player");

    public final String id;

    LiveTraceSource(String id) {
        this.id = id;
    }
}
