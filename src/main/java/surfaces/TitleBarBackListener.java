/*
 * A title bar listener that, for any press, hands leaving to
 * SimpleConfirmAccountActivity.showLogoutDialogOrFinish and ignores the view and the spec.
 */
package surfaces;

import android.view.View;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.facebook.widget.titlebar.TitleBarButtonSpec;

/** The dismiss button of the confirmation's title bar asks to leave (confirming a logout if needed). */
public final class TitleBarBackListener implements TitleBar.OnToolbarButtonListener {
    private final SimpleConfirmAccountActivity activity;

    public TitleBarBackListener(SimpleConfirmAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClicked(View view, TitleBarButtonSpec spec) {
        // The static helper chooses between showing the dialog and finishing; nothing is done here
        // first.
        SimpleConfirmAccountActivity.showLogoutDialogOrFinish(activity);
    }
}
