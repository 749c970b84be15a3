/*
 * Base for views drawn over a player, holding the player they are attached to and the params of
 * the bound video. onBind stores the params without reading isLive, and onUnbind clears them, so
 * boundParams is null whenever no video is bound. A subclass that overrides either method without
 * calling super leaves boundParams out of step.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A view drawn over a video player. It is attached to one player and bound to the video that
 * player shows; binding and unbinding tell it when the video changes.
 */
public abstract class PluginBase extends VideoPluginBase {
    public RichVideoPlayer richVideoPlayer;
    public RichVideoPlayerParams boundParams;

    public PluginBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Bound to a video; {@code isLive} tells whether the live UI applies. */
    public void onBind(RichVideoPlayerParams params, boolean isLive) {
        this.boundParams = params;
    }

    public void onUnbind() {
        this.boundParams = null;
    }

    /** Name used in logs. */
    public abstract String getPluginName();
}
