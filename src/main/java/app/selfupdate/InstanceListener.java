/*
 * React instance listener that passes the saved unseen count to the Marketplace home screen.
 */
package app.selfupdate;

import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/** Once the React instance runs, hands the Marketplace screen the unseen count saved before. */
public final class InstanceListener implements ReactInstanceEventListener {
    private final MarketplaceHomeFragment fragment;
    private final int unseenCount;

    public InstanceListener(MarketplaceHomeFragment fragment, int unseenCount) {
        this.fragment = fragment;
        this.unseenCount = unseenCount;
    }

    @Override
    public void onReactContextInitialized(ReactInstanceHolder context) {
        // Runs at once on whichever thread delivers the callback, using the count captured when
        // the listener was created.
        new HomeRunnable(fragment, unseenCount).run();
    }
}
