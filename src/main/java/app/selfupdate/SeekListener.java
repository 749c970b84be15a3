/*
 * Listener told of a seek request, given a position in microseconds plus a boolean flag.
 */
package app.selfupdate;

public interface SeekListener {
    void onSeekRequested(long seekPositionUs, boolean bootstrapPlaybackFlag);
}
