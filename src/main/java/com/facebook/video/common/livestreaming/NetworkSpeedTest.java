/*
 * Immutable value holding one speed test result, built by the streaming session when the engine
 * reports that the test finished.
 */
package com.facebook.video.common.livestreaming;

/**
 * The result of the upload speed test run before or after a live stream connects: its state
 * (the engine's state number), the measured bandwidth in bits per second, how long it took in
 * milliseconds, and whether the bandwidth passes the stream's minimum.
 */
public final class NetworkSpeedTest {
    public final int state;
    public final long bandwidth;
    public final long timeTaken;
    /**
     * Stored as reported; it is not recomputed from the bandwidth here.
     */
    public final boolean passesThreshold;

    public NetworkSpeedTest(int state, long bandwidth, long timeTaken, boolean passesThreshold) {
        this.state = state;
        this.bandwidth = bandwidth;
        this.timeTaken = timeTaken;
        this.passesThreshold = passesThreshold;
    }
}
