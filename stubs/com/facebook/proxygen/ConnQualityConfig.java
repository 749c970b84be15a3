// Stands in for com.facebook.proxygen.ConnQualityConfig (the native HTTP stack's connection quality settings).
package com.facebook.proxygen;

/**
 * How the native client measures a connection's round trip time.
 */
public class ConnQualityConfig {
    public final boolean useHTTP2PingRtt;
    public final boolean stripConnQuality;
    public final boolean overrideRtt;
    public final int rtt;

    public ConnQualityConfig(boolean useHTTP2PingRtt, boolean stripConnQuality, boolean overrideRtt, int rtt) {
        this.useHTTP2PingRtt = useHTTP2PingRtt;
        this.stripConnQuality = stripConnQuality;
        this.overrideRtt = overrideRtt;
        this.rtt = rtt;
    }
}
