// Stands in for com.facebook.mediastreaming.opt.dvr.DvrConfig (media streaming engine, native): the local recording (DVR) settings handed to the streaming client.
package com.facebook.mediastreaming.opt.dvr;

import java.util.Collections;
import java.util.Map;

/**
 * Settings for recording a live stream on the device, by name (as the builder's setters name
 * them); the engine reads them, the app only passes them along (null means no recording).
 */
public final class DvrConfig {
    public final Map<String, Object> settings;

    DvrConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(settings);
    }
}
