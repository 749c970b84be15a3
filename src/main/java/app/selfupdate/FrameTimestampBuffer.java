/*
 * Holds two static ArrayLists, one for start times and one for end times; ArrayList isn't
 * synchronized, so every read and write needs the shared lock.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's frame start and end times kept during performance tests, for the test harness to
 * read; guarded by the class lock.
 */
public final class FrameTimestampBuffer {
    public static final List<Long> frameStartTimestamps = new ArrayList<>();
    public static final List<Long> frameEndTimestamps = new ArrayList<>();

    private FrameTimestampBuffer() {
    }
}
