/*
 * Holds what the scrubber's player needs and, on load, points the player view at a URI. The
 * renderer, executor holder, flag and both numbers are stored unchanged and aren't read here, so
 * only the context, view and listener affect load.
 */
package app.selfupdate;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Loads the video scrubber's video into its player view: the video at the URI is prepared on the
 * view's media player. A video that can't be opened is told to the listener. The renderer, the
 * executor holder, the flag and the two numbers it is made with are kept; nothing reads them.
 */
public final class VideoSourceLoader {
    public final Context context;
    public final Renderer renderer;
    public final PlayerView playerView;
    public final Object executorHolder;
    public final CallbackListener listener;
    public final boolean flag;
    public final int first;
    public final int second;

    public VideoSourceLoader(Context context, Renderer renderer, PlayerView playerView, Object executorHolder,
            CallbackListener listener, boolean flag, int first, int second) {
        this.context = context;
        this.renderer = renderer;
        this.playerView = playerView;
        this.executorHolder = executorHolder;
        this.listener = listener;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    public void load(Uri uri) {
        try {
            playerView.setVideo(context, uri);
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught as well as IOException, so load always returns normally,
            // and the caller learns of a failure only through the listener, which receives the URI
            // and the cause.
            listener.onErrorA("VideoSourceLoader: cannot open " + uri, e);
        }
    }
}
