/*
 * Extends SeekableSource with onSeek, which takes a seek position in microseconds.
 */
package app.selfupdate;

public interface LongCallback extends SeekableSource {
    void onSeek(long seekPositionUs);
}
