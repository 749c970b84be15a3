/*
 * Works as a touch relay: onTouch returns the controls layout's dispatch result, so the area's own
 * touch handling runs only when the controls decline the event.
 */
package app.selfupdate;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.prefs.shared.FbSharedPreferences;

/**
 * Hands the touches on the scrubber's video area on to the controls layout laid over it, which
 * says whether it took them. It keeps the shared preferences and the muted flag it is made with;
 * nothing reads them.
 */
public final class ScrubberDragListener implements View.OnTouchListener {
    public final FbSharedPreferences preferences;
    public final ViewGroup area;
    public final LinearLayout controls;
    public final boolean muted;

    public ScrubberDragListener(FbSharedPreferences preferences, ViewGroup area, LinearLayout controls, boolean muted) {
        this.preferences = preferences;
        this.area = area;
        this.controls = controls;
        this.muted = muted;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The event goes on as received, without its coordinates being remapped, and the view
        // argument is not consulted.
        return this.controls.dispatchTouchEvent(event);
    }
}
