/*
 * Plain mutable record: all ten fields are public longs that default to 0, so a fresh instance
 * reads as never sampled.
 */
package app.selfupdate;

/**
 * The network status the HTTP engine sampled: when it was taken (0 before any sample) and the
 * link's measures, in the order the player service reads them; its latencies are those of
 * {@link shared.NetworkStatusInfo}.
 */
public class NetworkStatusInfo extends shared.NetworkStatusInfo {

    public long timestamp;
    public long rssi;
    public long linkSpeed;
    public long frequency;
    public long signal;
    public long dataRate;
    public long carrier;
    public long mtu;
    public long errors;
    public long jitter;
}
