/*
 * Each stage's name is the text EdgeTimingLogger logs for it.
 */
package app.selfupdate;

/** The stages an edge passes on its way to the screen. */
public enum EdgeStage {
    FETCHED,
    RANKED,
    ADDED
}
