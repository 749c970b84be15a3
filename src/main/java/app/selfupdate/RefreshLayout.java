/*
 * Gives the app's pull-to-refresh view its own SwipeRefreshLayout type, built from a context.
 */
package app.selfupdate;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** The native view of a pull-to-refresh layout. */
public class RefreshLayout extends SwipeRefreshLayout {
    public RefreshLayout(Context context) {
        super(context);
    }
}
