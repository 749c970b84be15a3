/*
 * On click, reads the fragment reference and the badge target, then starts that target from the
 * fragment's A0t() activity; if the activity or the target is null, the click does nothing.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The nav bar's secondary button opens the screen its trailing badge points at. */
public final class SecondaryClickListener implements View.OnClickListener {
    public final NavBarView view;

    public SecondaryClickListener(NavBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        Fragment fragment = (Fragment) view.fragmentRef.get();
        Intent target = view.model.rightBadge().target;
        Activity activity = fragment == null ? null : fragment.A0t();
        if (activity != null && target != null) {
            activity.startActivity(target);
        }
    }
}
