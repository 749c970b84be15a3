/*
 * Immutable holder for the text of one prediction, read by PredictionEventTask when it logs.
 */
package app.selfupdate;

/**
 * A prediction as logged: its value as text, null when there was none.
 */
public final class PredictionResult {
    public final String text;

    public PredictionResult(String text) {
        this.text = text;
    }
}
