/*
 * A switch view whose only addition is setOn, which JS uses to write the checked state.
 */
package app.selfupdate;

import android.content.Context;

/** The native view of a switch. */
public class SwitchView extends BaseSwitch {
    public SwitchView(Context context) {
        super(context);
    }

    /** Turns the switch as JS says. */
    public void setOn(boolean on) {
        // Calling setChecked only when the state differs skips a redundant call for an unchanged
        // value.
        if (isChecked() != on) {
            setChecked(on);
        }
    }
}
