/*
 * Two public longs that the sampler overwrites in place; readers see whatever was written last.
 */
package shared;

/**
 * The latency part of the network status the HTTP engine samples: the base round-trip latency
 * (0 or less when unknown) and the extra latency on top of it, in milliseconds.
 */
public class NetworkStatusInfo {
    public long baseLatency;
    public long extraLatency;
}
