/*
 * On each playback start event, re-reads the player position and stamps the time, giving the
 * progress ticker a fresh base.
 */
package app.selfupdate;

public final class PlaybackStartSubscriber extends BaseSubscriber {
    public final SimpleProgressBarPlugin plugin;

    public PlaybackStartSubscriber(SimpleProgressBarPlugin simpleProgressBarPlugin) {
        this.plugin = simpleProgressBarPlugin;
    }

    public final Class getEventClass() {
        return PlaybackStartEvent.class;
    }

    public final void onEvent(Event event) {
        SimpleProgressBarPlugin.syncPlaybackPosition(this.plugin);
    }
}
