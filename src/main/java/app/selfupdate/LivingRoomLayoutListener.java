/*
 * Posts the plugin's layout metrics only when the container's height changes.
 */
package app.selfupdate;

import android.view.View;

/** Reports the living room's new height whenever its container is laid out again. */
public final class LivingRoomLayoutListener implements View.OnLayoutChangeListener {
    private final LivingRoomPlugin plugin;

    public LivingRoomLayoutListener(LivingRoomPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only height counts. A move with the same height, such as top 0 bottom 400 becoming top
        // 100 bottom 500, posts nothing.
        if (bottom - top != oldBottom - oldTop) {
            LivingRoomPlugin.postLayoutMetrics(this.plugin);
        }
    }
}
