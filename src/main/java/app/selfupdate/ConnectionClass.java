/*
 * Pairs a bandwidth quality with a latency quality and prints them as "bandwidth/latency".
 */
package app.selfupdate;

/**
 * The data connection's class as video events log it: the quality by measured bandwidth and the
 * quality by measured latency ("GOOD/POOR").
 */
public final class ConnectionClass {
    public final ConnectionQuality bandwidth;
    public final ConnectionQuality latency;

    public ConnectionClass(ConnectionQuality bandwidth, ConnectionQuality latency) {
        this.bandwidth = bandwidth;
        this.latency = latency;
    }

    @Override
    public String toString() {
        // Enum names are joined, so GOOD and POOR give "GOOD/POOR"; a null side prints "null".
        return bandwidth + "/" + latency;
    }
}
