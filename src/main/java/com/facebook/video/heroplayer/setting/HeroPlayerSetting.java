/*
 * Groups mutable public settings that the app fills in before handing them to the player service.
 */
package com.facebook.video.heroplayer.setting;

/**
 * The video player service's settings as the app builds them: the cache's settings, whether
 * the service reaches the network through the local socket proxy, and where the mobile config
 * values came from (default config or not, its debug state and value source), which the
 * reconnect event logs.
 */
public final class HeroPlayerSetting {
    /**
     * There is no initializer, so cache stays null, and delayInitCache stays false, until the app
     * sets them.
     */
    public CacheSetting cache;
    public boolean enableLocalSocketProxy;
    public boolean isDefaultMC;
    public String mcDebugState;
    public String mcValueSource;

    /** The video cache's settings: whether the service sets its cache up only when told to. */
    public static final class CacheSetting {
        public boolean delayInitCache;
    }
}
