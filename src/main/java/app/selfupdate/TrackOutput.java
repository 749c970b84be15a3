package app.selfupdate;

/**
 * Receives the samples extracted for one track.
 */
public interface TrackOutput {
}
