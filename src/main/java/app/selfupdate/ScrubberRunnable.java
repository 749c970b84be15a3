/*
 * Runs once posted, applying the binding to the seek bar and three text views in one pass. Max and
 * progress are set first, then the texts; times are turned from milliseconds into whole seconds
 * before formatting.
 */
package app.selfupdate;

import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Posted by the video scrubber once it is bound: binds its values to its views. The seek bar spans
 * the video's length and stands at the start position; the binding's text views show the span's
 * start and end (m:ss) and the label. The other values it is handed (the preferences, the
 * full-screen flag, the video area, controls, root, image, player, controller and context) are kept;
 * nothing reads them.
 */
public final class ScrubberRunnable implements Runnable {
    public final FbSharedPreferences preferences;
    public final boolean fullscreen;
    public final ViewGroup area;
    public final LinearLayout controls;
    public final ComponentView root;
    public final ImageView image;
    public final ScrubberSeekBar seekBar;
    public final ScrubberBinding binding;
    public final long end;
    public final long length;
    public final PlayerView player;
    public final ScrubberController controller;
    public final AndroidComponentContext componentContext;

    public ScrubberRunnable(FbSharedPreferences preferences, boolean fullscreen, ViewGroup area, LinearLayout controls,
            ComponentView root, ImageView image, ScrubberSeekBar seekBar, ScrubberBinding binding, long end, long length,
            PlayerView player, ScrubberController controller, AndroidComponentContext componentContext) {
        this.preferences = preferences;
        this.fullscreen = fullscreen;
        this.area = area;
        this.controls = controls;
        this.root = root;
        this.image = image;
        this.seekBar = seekBar;
        this.binding = binding;
        this.end = end;
        this.length = length;
        this.player = player;
        this.controller = controller;
        this.componentContext = componentContext;
    }

    @Override
    public void run() {
        // Max must come before progress because SeekBar clamps progress to the current max, so a
        // start position of 90000 against an old max of 100 would stick at 100.
        seekBar.setMax((int) length);
        seekBar.setProgress(binding.startPosition);
        // Integer division drops the fraction: a start of 125900 ms becomes 125 s, shown as 2:05.
        binding.startText.setText(DateUtils.formatElapsedTime(binding.start / 1000));
        // The end text uses the end handed to this runnable, not the binding's own end.
        binding.endText.setText(DateUtils.formatElapsedTime(end / 1000));
        binding.labelText.setText(binding.label);
    }
}
