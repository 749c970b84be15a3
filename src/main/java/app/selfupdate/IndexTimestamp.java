/*
 * Immutable pairing of an int index with a time in microseconds, both fixed at construction.
 */
package app.selfupdate;

public final class IndexTimestamp {

    public final int index;
    public final long timeUs;

    public IndexTimestamp(int segmentIndex, long playbackTimeUs) {
        index = segmentIndex;
        timeUs = playbackTimeUs;
    }
}
