/*
 * Video player plugin that draws playback progress on a ProgressBar. onLoad records the duration
 * and subscribes the two event subscribers. State events start and stop the ProgressHandler loop,
 * which estimates the position between syncs with the controller. updateProgress maps a position
 * onto the bar's scale, and reset stops the loop, clears the bar and unsubscribes.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SimpleProgressBarPlugin extends AbstractPlugin {
    public final ProgressBar progressBar;
    private final ProgressStateSubscriber progressStateSubscriber;
    private final PlaybackStartSubscriber playbackStartSubscriber;
    public final ProgressHandler handler;
    /**
     * A value of 0 or less means unknown, and updateProgress then only stops the tick loop and
     * leaves the bar as it is.
     */
    public int duration;
    /**
     * This position and lastUpdateTime come from the same controller read; ProgressHandler adds
     * the time since that read to estimate the current position.
     */
    public int playbackPosition;
    public long lastUpdateTime;

    public SimpleProgressBarPlugin(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.inflateLayout(2132346841);
        this.progressBar = (ProgressBar) this.findChildView(2131368028);
        this.handler = new ProgressHandler(this);
        this.playbackStartSubscriber = new PlaybackStartSubscriber(this);
        this.progressStateSubscriber = new ProgressStateSubscriber(this);
    }

    @Override
    public final String getName() {
        return "SimpleProgressBarPlugin";
    }

    @Override
    public final void reset() {
        this.handler.removeMessages(0);
        // Runs before duration is zeroed, so the bar is cleared using the old duration; with the
        // duration already at 0, the bar would keep its last value.
        SimpleProgressBarPlugin.updateProgress(this, 0);
        if (this.eventBus != null) {
            ((EventBus) this.eventBus).unsubscribe(this.playbackStartSubscriber);
            ((EventBus) this.eventBus).unsubscribe(this.progressStateSubscriber);
        }
        this.duration = 0;
        this.playbackPosition = 0;
        this.lastUpdateTime = 0L;
    }

    @Override
    public final void onLoad(RichVideoPlayerParams richVideoPlayerParams, boolean bl) {
        if (!this.isPluginEnabled(richVideoPlayerParams)) {
            this.progressBar.setVisibility(8);
            return;
        }
        // Subscribes only when the flag is true; without an event bus it logs an error but still
        // sets up the duration and the bar.
        if (bl) {
            if (this.eventBus != null) {
                ((EventBus) this.eventBus).subscribe(this.playbackStartSubscriber);
                ((EventBus) this.eventBus).subscribe(this.progressStateSubscriber);
            } else {
                this.logError("RichVideoPlayerEventBus", "SimpleProgressBarPlugin.onLoad");
            }
        }
        // A duration of 0 or less in the video data falls back to the controller's value.
        int n = richVideoPlayerParams.videoData.durationMs;
        if (n <= 0 && this.playbackController != null) {
            n = this.playbackController.getDurationMs();
        }
        this.duration = n;
        // Visibility 0 is View.VISIBLE.
        this.progressBar.setVisibility(0);
    }

    public boolean isPluginEnabled(RichVideoPlayerParams richVideoPlayerParams) {
        return this.player != null && !richVideoPlayerParams.isEmpty();
    }

    public static void syncPlaybackPosition(SimpleProgressBarPlugin simpleProgressBarPlugin) {
        simpleProgressBarPlugin.playbackPosition = simpleProgressBarPlugin.playbackController != null ? simpleProgressBarPlugin.playbackController.getPlaybackPosition() : 0;
        simpleProgressBarPlugin.lastUpdateTime = System.currentTimeMillis();
    }

    public static void updateProgress(SimpleProgressBarPlugin simpleProgressBarPlugin, int position) {
        if (simpleProgressBarPlugin.duration <= 0) {
            simpleProgressBarPlugin.handler.removeMessages(0);
            return;
        }
        // Example: duration 60000, position 15000 and a bar max of 100 give 0.25 * 100 = 25.
        float fraction = (float) position / (float) simpleProgressBarPlugin.duration;
        int progress = Math.round(fraction * (float) simpleProgressBarPlugin.progressBar.getMax());
        simpleProgressBarPlugin.progressBar.setProgress(progress);
    }
}
