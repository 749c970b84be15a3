/*
 * Each call returns a new MediaPlayerVideoPlayer built from the context, listener and surface
 * callback, so every caller gets a separate instance.
 */
package app.selfupdate;

import android.content.Context;

/** Makes the player a controller drives: one on Android's media player, with nothing bound yet. */
public final class RichVideoPlayerFactory {
    public RichVideoPlayer createPlayer(Context context, RichVideoPlayerListener listener, VideoPlayerLogger logger,
            VideoSurfaceCallback surfaceCallback, ErrorLogHelperProvider errorLogHelper) {
        return new MediaPlayerVideoPlayer(context, listener, surfaceCallback);
    }
}
