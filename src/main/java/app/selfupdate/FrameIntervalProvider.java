/*
 * Looks up the default display through the window service of the given context, and keeps no other
 * state.
 */
package app.selfupdate;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

/**
 * Gives the length of one display frame in milliseconds, from the screen's refresh rate.
 */
public class FrameIntervalProvider {
    private final Context context;

    public FrameIntervalProvider(Context context) {
        this.context = context;
    }

    /**
     * Read at each call, so a refresh rate change is seen; 60 Hz gives 16 ms.
     */
    public int getInterval() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The cast truncates toward zero: 90 Hz gives 11.1, returned as 11, and 120 Hz gives 8.
        return (int) (1000.0f / display.getRefreshRate());
    }
}
