/*
 * Lifecycle base for player plugins. attach stores the player, its controller and the event bus in
 * fields, which subclasses then read during each load. load calls onBind and then the subclass's
 * onLoad, and unload calls the subclass's reset and then onUnbind. isActive reports whether
 * PluginBase currently holds boundParams.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A player plugin that is attached to one player (its controller and event bus) and then loaded
 * with each video the player shows; reset undoes a load.
 */
public abstract class AbstractPlugin extends PluginBase implements PlayerPlugin {
    public PlaybackController playbackController;
    public EventRegistry eventBus;

    public AbstractPlugin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Attaches the plugin to a player, its playback controller and the bus its events come on. */
    public final void attach(RichVideoPlayer player, PlaybackController playbackController, EventRegistry eventBus) {
        // Both inherited player fields get the same instance, so code reading either one sees the
        // attached player.
        this.player = player;
        this.richVideoPlayer = player;
        this.playbackController = playbackController;
        this.eventBus = eventBus;
    }

    /** Loads the plugin with a video; isNewPlayer is set on the first load after attaching. */
    public final void load(RichVideoPlayerParams params, boolean isNewPlayer) {
        // onLoad always follows onBind, so a subclass's onLoad can rely on whatever onBind set up.
        onBind(params, false);
        onLoad(params, isNewPlayer);
    }

    /** Unloads the current video. */
    public final void unload() {
        // reset runs before onUnbind, so what onBind set up is still in place while the subclass
        // undoes its load.
        reset();
        onUnbind();
    }

    @Override
    public boolean isActive() {
        return boundParams != null;
    }

    @Override
    public final String getPluginName() {
        // Final and delegating, so a subclass names itself only through getName, which logError
        // uses as well.
        return getName();
    }

    public abstract String getName();

    public abstract void onLoad(RichVideoPlayerParams params, boolean isNewPlayer);

    public abstract void reset();

    /** Reports that something the plugin needs was missing. */
    public final void logError(String missing, String where) {
        // For example, logError("params", "onLoad") reports "params missing in onLoad" under the
        // plugin's name.
        AppErrorReporter.getInstance().softReport(getName(), missing + " missing in " + where);
    }
}
