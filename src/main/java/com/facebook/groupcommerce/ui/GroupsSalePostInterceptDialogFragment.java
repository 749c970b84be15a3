package com.facebook.groupcommerce.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.selfupdate.ComposerLogger;
import app.selfupdate.GroupSalePostInterceptAcceptListener;
import app.selfupdate.GroupSalePostInterceptDeclineListener;
import app.selfupdate.Injector;
import app.selfupdate.R;

/**
 * Asks, before a post goes to a buy-and-sell group, whether to post it as an item for sale. Each
 * answer is logged for the composer, then handed to the listener the composer gave for it.
 */
public final class GroupsSalePostInterceptDialogFragment extends Fragment {
    public final ComposerLogger composerLogger;
    public final DialogInterface.OnClickListener acceptListener;
    public final DialogInterface.OnClickListener declineListener;
    private AlertDialog dialog;

    public GroupsSalePostInterceptDialogFragment(Injector injector, DialogInterface.OnClickListener acceptListener,
            DialogInterface.OnClickListener declineListener) {
        this.composerLogger = new ComposerLogger(injector);
        this.acceptListener = acceptListener;
        this.declineListener = declineListener;
    }

    /**
     * The instance the fragment manager makes when the activity is recreated: the composer's
     * listeners did not survive, so it shows no dialog.
     */
    public GroupsSalePostInterceptDialogFragment() {
        this.composerLogger = null;
        this.acceptListener = null;
        this.declineListener = null;
    }

    /** The dialog: accepting and declining go through the logging listeners. */
    public AlertDialog createDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.group_sale_post_intercept_title)
                .setMessage(R.string.group_sale_post_intercept_message)
                .setPositiveButton(R.string.group_sale_post_intercept_accept, new GroupSalePostInterceptAcceptListener(this))
                .setNegativeButton(R.string.group_sale_post_intercept_decline, new GroupSalePostInterceptDeclineListener(this))
                .create();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (acceptListener == null) {
            return;
        }
        if (dialog == null) {
            dialog = createDialog(getContext());
        }
        dialog.show();
    }

    @Override
    public void onStop() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onStop();
    }
}
