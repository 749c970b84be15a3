// Stands in for com.facebook.mediastreaming.opt.transport.SpeedTestStatus (media streaming transport, native): the state and result of the upload speed test.
package com.facebook.mediastreaming.opt.transport;

/**
 * The upload speed test's state and result: the bandwidth in bits per second, how long it took in
 * milliseconds and whether the bandwidth passes the stream's minimum.
 */
public final class SpeedTestStatus {
    /** The speed test's states. */
    public enum State {
        NOT_STARTED,
        STARTED,
        SUCCEEDED,
        FAILED,
        CANCELLED
    }

    public final State state;
    public final long bandwidth;
    public final long timeTaken;
    public final boolean speedTestPassesThreshold;

    public SpeedTestStatus(State state, long bandwidth, long timeTaken, boolean speedTestPassesThreshold) {
        this.state = state;
        this.bandwidth = bandwidth;
        this.timeTaken = timeTaken;
        this.speedTestPassesThreshold = speedTestPassesThreshold;
    }
}
