/*
 * Holds the latest client signals as plain public fields, with no logic of its own.
 */
package app.selfupdate;

/**
 * Client-side signals that feed ranking reads (connection, battery, recent activity). Readers and
 * writers lock on the instance. Numbers not known yet are NaN.
 */
public final class ClientState {
    public ConnectionQuality mConnectionQuality;
    /**
     * Test these with Double.isNaN: NaN never equals itself, so x == Double.NaN is always false.
     */
    public double mRecentStoryCount = Double.NaN;
    public double mNextViewStatePosition = Double.NaN;
    public double mSponsoredDefaultPositionDiscount = Double.NaN;
    public double mSponsoredLinkClickPositionDiscount = Double.NaN;
    public double mSponsoredOffsiteConversionPositionDiscount = Double.NaN;
    public double mBatteryLevel = Double.NaN;
    /**
     * Null until a charge state is set, like mConnectionQuality.
     */
    public BatteryChargeState mBatteryChargeState;
    public double mReactionCount = Double.NaN;
    public double mVideoPlayCount = Double.NaN;
    public double mVideoPlaySecs = Double.NaN;
    public boolean mIsWaitingForNewStories;
    public boolean mIsConnected;
    public boolean mIsPhotoTakenInLastNMinutes;
}
