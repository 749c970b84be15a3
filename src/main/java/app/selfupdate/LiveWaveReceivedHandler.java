/*
 * Handles live wave events for a LiveWaveReceivedPlugin. Events whose node is null, or whose node
 * yields null from A3T, are dropped. While the plugin is active, the handler shows section A02 on
 * A01 and passes the node's A3T and A4Y values to A01's showDoodle; while it is inactive, nothing
 * happens.
 */
package app.selfupdate;

import com.facebook.feed.video.fullscreen.LiveWaveReceivedPlugin;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;

public final class LiveWaveReceivedHandler extends EventSubscriber {
    public final LiveWaveReceivedPlugin plugin;

    public LiveWaveReceivedHandler(LiveWaveReceivedPlugin plugin) {
        this.plugin = plugin;
    }

    public final Class getEventClass() {
        return LiveWaveEvent.class;
    }

    public final void handleEvent(BusEvent event) {
        LiveWaveEvent waveEvent = (LiveWaveEvent) event;
        Object node = waveEvent.node;
        if (node == null || GSTModelShape1S0000000.A3T((StoryNode) node) == null) {
            return;
        }
        if (((PlayerPlugin) this.plugin).isActive()) {
            LiveWaveReceivedPlugin plugin = this.plugin;
            ((SectionHost) plugin.A01).showSection(plugin.A02);
            this.plugin.A01.showDoodle(GSTModelShape1S0000000.A3T((StoryNode) waveEvent.node), GSTModelShape1S0000000.A4Y((StoryNode) waveEvent.node, 321, 1161077856, 2038389279));
        }
    }
}
