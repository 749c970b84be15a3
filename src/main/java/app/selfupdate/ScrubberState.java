/*
 * State container holding the inflated view used for measuring; it ignores all state updates.
 */
package app.selfupdate;

import android.view.ViewGroup;

import com.facebook.litho.annotations.Comparable;

public final class ScrubberState extends StateContainer {

    @Comparable(type = 13)
    public ViewGroup measureHelper;

    @Override
    public void applyStateUpdate(final StateUpdate stateUpdate) {
    }
}
