/*
 * Callers pass the host context to onAttach first and then call createFragment once per intent, as
 * ReactRouteActivity does.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

/** Makes the fragment of a React screen from the intent that opens it. */
public interface ReactFragmentFactory {
    void onAttach(Context context);

    Fragment createFragment(Intent intent);
}
