package app.selfupdate;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/** The nav bar's leading icon goes back, as the back key does in the bar's screen. */
public final class BackClickListener implements View.OnClickListener {
    public final NavBarView view;

    public BackClickListener(NavBarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        Fragment fragment = view.fragmentRef == null ? null : (Fragment) view.fragmentRef.get();
        Activity activity = fragment == null ? null : fragment.A0t();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
