/*
 * Overrides only the creation step, so that argument parsing runs first.
 */
package app.selfupdate;

import android.os.Bundle;

/**
 * The React screen the bridgeless fragment factory makes: the route or module its arguments
 * name. Its arguments are read before creation, so that the modules they ask to warm up are
 * warmed as soon as the instance runs.
 */
public class BridgelessReactFragment extends ReactFragment {
    @Override
    public void onFragmentCreate(Bundle savedInstanceState) {
        // Called before the superclass's creation step so that the arguments have been read by the
        // time that step runs.
        ensureArgs();
        super.onFragmentCreate(savedInstanceState);
    }
}
