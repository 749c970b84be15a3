package app.selfupdate;

import android.app.Activity;

/** When JS lets the back key through, the React screen closes with its activity. */
public final class CloseFragmentOnBackPressHandler implements FragmentCloseListener {
    private final ReactFragment fragment;

    public CloseFragmentOnBackPressHandler(ReactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        Activity activity = fragment.A0t();
        if (activity != null) {
            activity.finish();
        }
    }
}
