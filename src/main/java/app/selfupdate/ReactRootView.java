/*
 * A plain FrameLayout with no behaviour of its own. ReactSurfaceView extends it and is the view
 * that runApplication draws into.
 */
package app.selfupdate;

import android.content.Context;
import android.widget.FrameLayout;

/** The root view a React app draws its views into. */
public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }
}
