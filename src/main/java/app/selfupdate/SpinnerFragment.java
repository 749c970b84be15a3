/*
 * Its whole view is a single ProgressBar built in onCreateView; A1k hides that view without
 * removing the fragment.
 */
package app.selfupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

/** A fragment that shows a progress spinner over its screen until it is dismissed. */
public class SpinnerFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(inflater.getContext());
    }

    /** Dismisses the spinner: its view stops showing. */
    public void A1k() {
        View view = A0o();
        // When A0o gives null, A1k does nothing.
        if (view != null) {
            // GONE also frees the space the spinner took in its parent's layout.
            view.setVisibility(View.GONE);
        }
    }
}
