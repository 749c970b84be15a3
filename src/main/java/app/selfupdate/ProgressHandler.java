/*
 * Main-thread ticker for SimpleProgressBarPlugin: each message moves the bar to an estimated
 * position and queues the next one a second later. The plugin is held weakly, so once it is
 * collected the loop stops.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ProgressHandler extends Handler {
    private final WeakReference pluginRef;

    public ProgressHandler(SimpleProgressBarPlugin thePlugin) {
        super(Looper.getMainLooper());
        this.pluginRef = new WeakReference(thePlugin);
    }

    @Override
    public final void handleMessage(Message message) {
        SimpleProgressBarPlugin plugin = (SimpleProgressBarPlugin) this.pluginRef.get();
        if (plugin == null) {
            return;
        }
        // A position at or below 0, or at or beyond the duration, is first resynced from the
        // controller.
        if (plugin.playbackPosition <= 0 || plugin.playbackPosition >= plugin.duration) {
            SimpleProgressBarPlugin.syncPlaybackPosition(plugin);
        }
        long now = System.currentTimeMillis();
        long lastUpdateTime = plugin.lastUpdateTime;
        // The estimate is the synced position plus the time since that sync: a sync at 4000 ms
        // followed by 2500 ms gives 6500.
        int elapsedMs = (int) (now - lastUpdateTime);
        SimpleProgressBarPlugin.updateProgress(plugin, plugin.playbackPosition + elapsedMs);
        plugin.handler.sendEmptyMessageDelayed(0, 1000L);
    }
}
