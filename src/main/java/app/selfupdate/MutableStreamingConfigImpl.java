package app.selfupdate;

import com.facebook.video.videostreaming.protocol.CommercialBreakSettings;

/**
 * The streaming config as the fetched config fills it: the common fields and the commercial break
 * settings. It builds a {@link StreamingConfigSnapshot}.
 */
public class MutableStreamingConfigImpl extends MutableStreamingConfig {
    public CommercialBreakSettings commercialBreakSettings;
}
