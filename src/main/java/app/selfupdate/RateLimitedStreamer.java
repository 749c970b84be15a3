/*
 * Caps and throttles the bitrate that comes from the streamer chain. A call made within
 * policy.minIntervalMs of the last computation returns the cached value. Otherwise the value from
 * super is computed, clamped to policy.maxBitrateKbps and cached.
 */
package app.selfupdate;

import java.util.Map;

/**
 * The outermost streamer layer: the bitrate the layers below compute is recomputed at most once
 * per the policy's interval (in between the last one stands) and never goes above its maximum.
 */
public final class RateLimitedStreamer extends StreamerBase {
    private final ThrottlePolicy policy;
    /**
     * -1 marks that nothing has been computed yet, so the first call always computes.
     */
    private long lastComputeTime = -1;
    private int lastBitrate;

    public RateLimitedStreamer(StreamerParams streamer, ThrottlePolicy policy) {
        super(streamer);
        this.policy = policy;
    }

    @Override
    public int computeBitrate(int bitrate, Map params) {
        long now = getStreamingCore().clock.now();
        // Example: minIntervalMs is 1000 and the last computation was at 5000. A call at 5600
        // returns the cached bitrate, and a call at 6000 computes again.
        if (lastComputeTime >= 0 && now - lastComputeTime < policy.minIntervalMs) {
            return lastBitrate;
        }
        lastComputeTime = now;
        lastBitrate = Math.min(super.computeBitrate(bitrate, params), policy.maxBitrateKbps);
        return lastBitrate;
    }
}
