/*
 * Holds the zero-balance settings as given: the ping URL, the free pixel URL and the interval
 * between pings. None of them can change after construction.
 */
package com.facebook.zero.common.zerobalance;

/**
 * The carrier's zero-balance settings: the paid URL whose redirect tells that the balance is
 * spent, the free pixel that answers whatever the balance, and how long (in seconds) feed
 * triggers wait between two pings.
 */
public class ZeroBalanceConfigs {
    public final String mZbPingURL;
    public final String mZbPingFreePixel;
    public final long mZbDisableInterval;

    /**
     * The values are stored without checks, so null URLs or a zero or negative interval pass
     * through unchanged.
     */
    public ZeroBalanceConfigs(String pingUrl, String freePixelUrl, long disableInterval) {
        this.mZbPingURL = pingUrl;
        this.mZbPingFreePixel = freePixelUrl;
        this.mZbDisableInterval = disableInterval;
    }
}
