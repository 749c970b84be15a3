package app.selfupdate;

/**
 * The screen's snapshot as the data coordinator makes it for its story collection worker: a
 * {@link ScoreProvider}, filled as the worker sends stories.
 */
public final class ProcessorState extends ScoreProvider {
}
