package app.selfupdate;

/**
 * A plugin of a video player.
 */
public interface PlayerPlugin {
    /** True while the plugin is loaded with a video. */
    boolean isActive();
}
