/*
 * Supplies the row count for a loader's loading list, marking a perf point each time it is asked.
 */
package app.selfupdate;

import java.util.function.Supplier;

/** The number of loading rows of a loader's list: one per unseen item, at least one pair. */
public final class LoadingIndicatorSupplier implements Supplier<Integer> {
    private final HoistedStoryLoader loader;
    private final int count;

    public LoadingIndicatorSupplier(HoistedStoryLoader loader, int count) {
        this.loader = loader;
        this.count = count;
    }

    @Override
    public Integer get() {
        ((PerfLogger) ServiceLocator.getScoped(3, 41433, loader.injector)).markPoint("MarketplaceNanoFeedLithoLoadingView_LoadingIndicators_rows");
        // count 0 or 1 gives 2 rows, and count 5 gives 5. The perf point is marked on every call,
        // before the count is returned.
        return Math.max(count, 2);
    }
}
