/*
 * Runnable that holds the fragment and a count fixed at creation. run() sends a
 * MarketplaceUnseenItems event with the count as text and the fetcher's unseen items, then sets
 * the Marketplace tab badge to zero.
 */
package app.selfupdate;

import com.facebook.marketplace.badge.MarketplaceUnseenCountFetcher;
import com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment;

/**
 * Hands the Marketplace screen's React app the unseen items with the tab's unseen count, and
 * clears the tab's badge, now that the tab shows.
 */
public final class HomeRunnable implements Runnable {
    private final MarketplaceHomeFragment fragment;
    private final int unseenCount;

    public HomeRunnable(MarketplaceHomeFragment fragment, int unseenCount) {
        this.fragment = fragment;
        this.unseenCount = unseenCount;
    }

    @Override
    public void run() {
        // Services are resolved when run() executes, not at construction, through the fragment's
        // injector.
        MarketplaceUnseenCountFetcher fetcher = (MarketplaceUnseenCountFetcher) ServiceLocator.getScoped(-1, 10994, fragment.injector);
        // The count is sent as a string, so 3 becomes "3".
        fragment.emitEvent("MarketplaceUnseenItems",
                MarketplaceHomeFragment.createItemsParams(Integer.toString(unseenCount), fetcher.getUnseenItems()));
        ((BadgeCountStore) ServiceLocator.getScoped(-1, 8523, fragment.injector)).setCount(BadgeCountKey.MARKETPLACE_TAB, 0);
    }
}
