/*
 * Each toggle logs one confirmation_auto_check event with the new value. It fires on every change,
 * including changes made by code calling setChecked.
 */
package surfaces;

import android.widget.CompoundButton;

import app.selfupdate.EventLogger;

/** Logs the user's choice on the automatic confirmation box of the logout dialog. */
public final class ConfirmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        new EventLogger("confirmation_auto_check").putBoolean("checked", isChecked).log();
    }
}
