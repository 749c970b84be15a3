/*
 * Factory that builds a TrackOutput from a track id and a track type.
 */
package app.selfupdate;

public interface TrackFactory {

    TrackOutput createTrack(int trackId, int trackType);
}
