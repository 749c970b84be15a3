/*
 * Holds the fragment it was created for. On each received broadcast it forwards a tap event to
 * that fragment's JS side, but only when fragment.A1d() returns true.
 */
package app.selfupdate;

import android.content.Context;
import android.content.Intent;

import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/** A tap on the tab bar while the Marketplace screen shows is handed to its React app. */
public final class TabBarTapReceiver implements ConnectivityReceiver {
    private final MarketplaceHomeFragment fragment;

    public TabBarTapReceiver(MarketplaceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent, ReceiverContext receiverContext) {
        if (fragment.A1d()) {
            // The event carries no payload; the intent and the receiver context are never read.
            fragment.emitEvent("MarketplaceTabBarItemTapped", null);
        }
    }
}
