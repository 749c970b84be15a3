/*
 * Supplier that, on each get(), marks a perf point through the loader's injector and then returns
 * the story id of the data it was built with.
 */
package app.selfupdate;

import com.facebook.marketplace.data.hoistedstory.MarketplaceHoistedStoryData;

import java.util.function.Supplier;

/** The row of the hoisted story for a loader's list: the story's id. */
public final class HoistedStorySupplier implements Supplier<String> {
    private final HoistedStoryLoader loader;
    private final MarketplaceHoistedStoryData data;

    public HoistedStorySupplier(HoistedStoryLoader loader, MarketplaceHoistedStoryData data) {
        this.loader = loader;
        this.data = data;
    }

    /**
     * The perf point is marked on every call, not just the first, and always before the id is
     * returned.
     */
    @Override
    public String get() {
        ((PerfLogger) ServiceLocator.getScoped(3, 41433, loader.injector)).markPoint("MarketplaceNanoFeedLithoLoadingView_HoistedStory_row");
        return data.storyId;
    }
}
