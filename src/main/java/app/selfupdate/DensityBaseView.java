/*
 * The constructor assigns the id right away, so findViewById on an ancestor finds the view once it
 * is attached.
 */
package app.selfupdate;

import android.content.Context;
import android.view.View;

/**
 * A view made in code under the given view id, so its parent can find it.
 */
public class DensityBaseView extends View {
    public DensityBaseView(Context context, int viewId) {
        super(context);
        setId(viewId);
    }
}
