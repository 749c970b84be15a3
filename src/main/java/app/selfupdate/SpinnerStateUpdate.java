/*
 * Applies queued state changes to a spinner's state: the update type picks which position field
 * receives the Integer in params[0].
 */
package app.selfupdate;

import android.widget.ArrayAdapter;

public final class SpinnerStateUpdate extends ComponentStateContainer {
    @com.facebook.litho.annotations.Comparable(type = 13)
    public ArrayAdapter arrayAdapter;
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int lastPosition;
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int position;

    @Override
    public void applyStateUpdate(PendingStateUpdate stateValue) {
        Object[] params = stateValue.params;
        int i = stateValue.type;
        switch (i) {
            // Integer.MIN_VALUE + 1 sets position and Integer.MIN_VALUE sets lastPosition. Other
            // types are ignored, and a non-Integer first param throws ClassCastException.
            case -2147483647:
                this.position = ((Integer) params[0]).intValue();
                return;
            case Integer.MIN_VALUE:
                this.lastPosition = ((Integer) params[0]).intValue();
                return;
            default:
                return;
        }
    }
}
