/*
 * A title bar listener that forwards any press, whatever its spec, to the activity's
 * onBackPressed, so the bar and the back key take the same path. A null spec from the TitleBar
 * back button is handled like any other.
 */
package surfaces;

import android.view.View;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.facebook.widget.titlebar.TitleBarButtonSpec;

/** With back navigation, the title bar's back button goes back a step, as the back key does. */
public final class RefreshTitleBarListener implements TitleBar.OnToolbarButtonListener {
    private final SimpleConfirmAccountActivity activity;

    public RefreshTitleBarListener(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(View view, TitleBarButtonSpec spec) {
        activity.onBackPressed();
    }
}
