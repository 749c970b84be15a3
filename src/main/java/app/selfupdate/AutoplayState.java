package app.selfupdate;

import com.facebook.common.util.TriState;
import java.util.LinkedHashSet;

/**
 * Why a video did or did not autoplay: the decision, the reasons against it in the order found,
 * the user's setting and the bandwidth readings taken at decision time. The screen-wide instance
 * (service 32920) also tells whether autoplay is active on the current screen.
 */
public class AutoplayState {
    public boolean willAutoplay;
    public final LinkedHashSet failureReasons = new LinkedHashSet();
    public String setting;
    public long fbBandwidth;
    public long videoBandwidth;
    public long timeSinceLastBandwidth = -1;
    public long timeSinceConnectivityChange = -1;
    public String oracleModelDesc;
    public int oracleBandwidthEstimate;
    public TriState vrCastButtonDisplayed = TriState.UNSET;
    public boolean active;
}
