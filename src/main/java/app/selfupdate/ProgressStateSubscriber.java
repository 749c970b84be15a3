/*
 * Maps playback state events, by the ordinal of the event's state, onto the plugin's progress
 * ticker and bar; nothing happens while the plugin has no playback controller.
 */
package app.selfupdate;

public final class ProgressStateSubscriber extends BaseSubscriber {
    public final SimpleProgressBarPlugin plugin;

    public ProgressStateSubscriber(SimpleProgressBarPlugin simpleProgressBarPlugin) {
        this.plugin = simpleProgressBarPlugin;
    }

    public final Class getEventClass() {
        return PlaybackStateEvent.class;
    }

    public final void onEvent(Event event) {
        PlaybackStateEvent arg = (PlaybackStateEvent) event;
        SimpleProgressBarPlugin plugin = this.plugin;
        if (plugin.playbackController == null) {
            return;
        }
        // Ordinal 3 resyncs and starts ticking, 4 sets the bar to the controller's exact position,
        // 6 stops ticking, and 7 stops ticking, empties the bar and hides it (visibility 8 is
        // View.GONE). Other ordinals are ignored.
        switch (arg.state.ordinal()) {
            case 3:
                SimpleProgressBarPlugin.syncPlaybackPosition(plugin);
                this.plugin.handler.sendEmptyMessage(0);
                return;
            case 4:
                SimpleProgressBarPlugin.updateProgress(plugin, plugin.playbackController != null ? plugin.playbackController.getPlaybackPosition() : 0);
                return;
            case 6: {
                plugin.handler.removeMessages(0);
                return;
            }
            case 7:
                plugin.handler.removeMessages(0);
                SimpleProgressBarPlugin.updateProgress(this.plugin, 0);
                this.plugin.progressBar.setVisibility(8);
                return;
            default:
                break;
        }
    }
}
