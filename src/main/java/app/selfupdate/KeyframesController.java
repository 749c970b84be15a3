/*
 * Pairs a KeyframesDocument with an optional frame rate, which is null when the model gives none.
 */
package app.selfupdate;

/**
 * A loaded Keyframes document, kept to compose drawables from, with the frame rate they play at
 * when the model gives one.
 */
public final class KeyframesController {
    public final KeyframesDocument document;
    public final Integer fpsOverride;

    public KeyframesController(KeyframesDocument document, Integer fpsOverride) {
        this.document = document;
        this.fpsOverride = fpsOverride;
    }
}
