/*
 * Immutable pair of a label and its text, passed to a player's debug overlay.
 */
package app.selfupdate;

/** A labelled line for a player's debug overlay. */
public final class DebugOverlayEvent {
    public final String label;
    public final String text;

    public DebugOverlayEvent(String label, String text) {
        this.label = label;
        this.text = text;
    }
}
