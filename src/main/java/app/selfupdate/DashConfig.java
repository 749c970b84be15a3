/*
 * Two mutable maps keyed by parameter name and empty when made; callers fill and read them
 * directly, and a HashMap gives neither ordering nor thread safety.
 */
package app.selfupdate;

import com.facebook.http.observer.AdaptiveParameter;

import java.util.HashMap;
import java.util.Map;

/**
 * The DASH player's network-aware parameters, video and audio ones by name, each following the
 * connection quality and network type.
 */
public final class DashConfig {
    public final Map<String, AdaptiveParameter> videoParams = new HashMap<>();
    public final Map<String, AdaptiveParameter> audioParams = new HashMap<>();
}
