/*
 * Holds two fixed flags and the views last passed to its two setters; each call overwrites the
 * earlier references, and nothing here acts on them.
 */
package app.selfupdate;

import android.widget.LinearLayout;

/**
 * The video scrubber's control state, made from its two flags (controls off, sound on). A control
 * tap or attaching does nothing but keep what it was last handed: the control and
 * player of the last tap, and the touchable, icon and layout it was attached to.
 */
public final class ScrubberController {
    public final boolean controlsOff;
    public final boolean soundOn;
    public TouchableView control;
    public PlayerView player;
    public TouchableView touchable;
    public IconView icon;
    public LinearLayout layout;

    public ScrubberController(boolean controlsOff, boolean soundOn) {
        this.controlsOff = controlsOff;
        this.soundOn = soundOn;
    }

    /**
     * A second tap replaces both stored references, and the earlier ones are dropped.
     */
    public void onControlClick(TouchableView control, PlayerView player) {
        this.control = control;
        this.player = player;
    }

    /**
     * Called at binding and again on every tap by the touch handler, always overwriting all three
     * fields.
     */
    public void attach(TouchableView touchable, IconView icon, LinearLayout layout) {
        this.touchable = touchable;
        this.icon = icon;
        this.layout = layout;
    }
}
