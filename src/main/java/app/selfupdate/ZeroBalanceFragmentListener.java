package app.selfupdate;

import android.app.Activity;
import android.app.AlertDialog;

import androidx.fragment.app.Fragment;

/**
 * A balance listener that a screen (its {@link #host}) registers with the zero-balance detector:
 * when an upsell flow's check finds the data balance spent, the screen tells the user so.
 */
public class ZeroBalanceFragmentListener extends ZeroBalanceUiListener {
    public final Fragment host;

    public ZeroBalanceFragmentListener(Injector injector, Fragment host) {
        super(injector);
        this.host = host;
    }

    /** Shows the outcome of a check on the host's screen; runs on the UI thread. */
    public void showBalanceState(boolean hasDataBalance, ZeroTriggerType trigger) {
        Activity activity = host.A0t();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity)
            .setTitle(hasDataBalance ? R.string.zero_balance_data_title : R.string.zero_balance_spent_title)
            .setPositiveButton(android.R.string.ok, null);
        // Carriers with their own portal get told which step of the upsell flow the check ran in.
        if (trigger != null) {
            dialog.setMessage(trigger == ZeroTriggerType.UPSELL_FLOW_STARTING
                ? R.string.zero_balance_upsell_starting : R.string.zero_balance_upsell_finishing);
        }
        dialog.show();
    }
}
