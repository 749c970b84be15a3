/*
 * Whichever button is clicked, it calls the fragment's uncheckAllAndFinish. The dialog and button
 * index are ignored, and the fragment is fixed at construction.
 */
package surfaces;

import android.content.DialogInterface;

import com.facebook.confirmation.fragment.ConfAutoConfirmAllFragment;

/** Closing the failure dialog ends the bulk confirmation. */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    private final ConfAutoConfirmAllFragment fragment;

    public DismissClickListener(ConfAutoConfirmAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfAutoConfirmAllFragment.uncheckAllAndFinish(fragment);
    }
}
