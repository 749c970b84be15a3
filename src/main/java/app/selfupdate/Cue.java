/*
 * Immutable: the text is set once by the constructor.
 */
package app.selfupdate;

/**
 * One subtitle cue decoded by the player: the text shown.
 */
public final class Cue {
    public final CharSequence text;

    public Cue(CharSequence text) {
        this.text = text;
    }
}
