/*
 * Sets the placeholder group GONE, unless its activity is finishing.
 */
package app.selfupdate;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/** Hides a loading view's placeholder lines once its first moment has passed, while its activity stays. */
public final class LoadingViewHideRunnable implements Runnable {
    private final ViewGroup group;
    private final Activity activity;

    public LoadingViewHideRunnable(ViewGroup group, Activity activity) {
        this.group = group;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finishing activity is left alone, so a late run does nothing to a screen being torn
        // down.
        if (!activity.isFinishing()) {
            group.setVisibility(View.GONE);
        }
    }
}
