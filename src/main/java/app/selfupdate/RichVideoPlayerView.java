/*
 * Wraps a PlaybackControllerImpl in a FrameLayout and forwards the origin, the video id and pause
 * to it. Registration with AudioFocusCoordinator happens in the constructor, so every view is
 * known to the coordinator from creation. The exemption flag is kept as a public field.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that shows one controller's video; it joins the coordinator's players when made, so that
 * exclusive playback sees it.
 */
public class RichVideoPlayerView extends FrameLayout {
    public final PlaybackControllerImpl mPlaybackController;
    public final boolean mIsExemptFromExclusivePlayback;

    public RichVideoPlayerView(Context context, PlaybackControllerImpl controller, boolean exemptFromExclusivePlayback) {
        super(context);
        this.mPlaybackController = controller;
        this.mIsExemptFromExclusivePlayback = exemptFromExclusivePlayback;
        // The coordinator is looked up through the context's service locator on every
        // construction.
        AudioFocusCoordinator.getInstance(ServiceLocator.get(context)).addPlayer(this);
    }

    public PlayerOrigin getPlayerOrigin() {
        return this.mPlaybackController.getPlayerOrigin();
    }

    public String getVideoId() {
        return this.mPlaybackController.mVideoId;
    }

    public void pause(PlayReason reason) {
        this.mPlaybackController.pause(reason);
    }
}
