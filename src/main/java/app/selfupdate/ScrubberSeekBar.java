/*
 * A platform seek bar carrying a bound flag and a mutable marker list; both constructors defer to
 * SeekBar.
 */
package app.selfupdate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The video scrubber's seek bar: whether a scrubber has bound it, and the marks shown on it (which
 * unbinding clears).
 */
public class ScrubberSeekBar extends SeekBar {
    public boolean attached;
    /**
     * The list is created once and never replaced, so clearing it keeps the same instance.
     */
    public final List<ScrubberMarker> markers = new ArrayList<>();

    public ScrubberSeekBar(Context context) {
        super(context);
    }

    public ScrubberSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
