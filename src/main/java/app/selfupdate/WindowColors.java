package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Colours a bar and the status bar of the window above it alike. */
public final class WindowColors {
    private WindowColors() {
    }

    public static void apply(View bar, int color) {
        bar.setBackgroundColor(color);
        Context context = bar.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setStatusBarColor(color);
        }
    }
}
