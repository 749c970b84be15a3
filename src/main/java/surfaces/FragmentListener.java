/*
 * Receives the fragment a confirmation screen shows for its current step.
 */
package surfaces;

import androidx.fragment.app.Fragment;

/** Told which step a confirmation screen shows. */
public interface FragmentListener {
    void onFragmentShown(Fragment fragment);
}
