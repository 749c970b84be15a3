package app.selfupdate;

/**
 * The live streaming switches (service 9585): whether streams may use the video protocol and
 * whether streamers log debug details. Read from the app's config store (service 9875).
 */
public final class StreamingFlags {
    public static final String VIDEO_PROTOCOL_KEY = "live_video_protocol_enabled";
    public static final String DEBUG_KEY = "live_streaming_debug";

    private final AppConfigStore store;

    public StreamingFlags(Injector injector) {
        this.store = (AppConfigStore) ServiceLocator.lookup(-1, 9875, injector);
    }

    public boolean isVideoProtocolEnabled() {
        return store.isEnabled(VIDEO_PROTOCOL_KEY);
    }

    public boolean isDebugEnabled() {
        return store.isEnabled(DEBUG_KEY);
    }
}
