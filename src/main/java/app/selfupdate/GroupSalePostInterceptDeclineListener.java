/*
 * Each click on the dialog button is logged as a decline event for the group-sale post intercept.
 * The click is then handed on to the decline listener of the dialog fragment given at
 * construction.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.groupcommerce.ui.GroupsSalePostInterceptDialogFragment;

public final class GroupSalePostInterceptDeclineListener implements DialogInterface.OnClickListener {
    public final GroupsSalePostInterceptDialogFragment fragment;

    public GroupSalePostInterceptDeclineListener(GroupsSalePostInterceptDialogFragment groupsSalePostInterceptDialogFragment) {
        this.fragment = groupsSalePostInterceptDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ((AnalyticsLogger2) AnalyticsLoggerResolver.resolve((AnalyticsLoggerFactory) ServiceLocator.getService(0, 34155, this.fragment.composerLogger.context))).log(ComposerLogger.buildEvent("composer_group_sale_post_intercept_declined", null, ComposerEventSource.GROUP_SALE_POST));
        // Delegation runs only after logging returns, so if logging throws, the fragment's
        // listener is not called.
        this.fragment.declineListener.onClick(dialogInterface, i);
    }
}
