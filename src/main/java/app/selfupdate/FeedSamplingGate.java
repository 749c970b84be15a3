/*
 * Decides whether an id falls in the sample by hashing it into a bucket from 0 to 999 and
 * comparing that bucket with the configured rate. Null or empty ids are never sampled.
 */
package app.selfupdate;

import android.text.TextUtils;

public final class FeedSamplingGate implements ImpressionPolicy {
    private ScopeState sampler;

    public FeedSamplingGate(Injector injector) {
        this.sampler = new ScopeState(1, injector);
    }

    @Override
    public final boolean isSampled(String uniqueId) {
        boolean isSampled = false;
        if (!TextUtils.isEmpty(uniqueId)) {
            int samplingRate = ((FeedConfig2) InjectorLookup.getScoped(0, 41633, this.sampler)).samplingRate;
            // For example, a hash of 123456 gives bucket 456, which is sampled when the rate is
            // 457 or more.
            int feedSamplingPlayHashCode = Math.abs(uniqueId.hashCode());
            // samplingRate is read as a per-mille value
            isSampled = feedSamplingPlayHashCode % 1000 < samplingRate;
        }
        return isSampled;
    }
}
