/*
 * Creates the platform ProgressBar with the same context and adds it as the frame's only child;
 * the field keeps the bar reachable.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/** The native view of a progress bar: a frame holding the platform's bar. */
public class ProgressBarContainer extends FrameLayout {
    public final ProgressBar progressBar;

    public ProgressBarContainer(Context context) {
        super(context);
        this.progressBar = new ProgressBar(context);
        addView(progressBar);
    }
}
