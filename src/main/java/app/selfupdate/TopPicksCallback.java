/*
 * On success, builds a list component sized by the JSON node and swaps it into the loader's
 * container, then marks a perf point carrying the badge count; on failure, only marks a failure
 * point.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.common.util.concurrent.FutureCallback;

import java.util.function.Supplier;

/** Shows the top picks in the loader's list once they come in, with the tab's badge count. */
public final class TopPicksCallback implements FutureCallback<Object> {
    private final HoistedStoryLoader loader;
    private final AndroidComponentContext componentContext;
    private final int badgeCount;

    public TopPicksCallback(HoistedStoryLoader loader, AndroidComponentContext componentContext, int badgeCount) {
        this.loader = loader;
        this.componentContext = componentContext;
        this.badgeCount = badgeCount;
    }

    @Override
    public void onSuccess(Object result) {
        // The result must be a JsonNode; anything else throws ClassCastException before any view
        // work.
        JsonNode picks = (JsonNode) result;
        ComponentFactory factory = (ComponentFactory) ServiceLocator.getScoped(0, 26829, loader.injector);
        // picks::size supplies the item count on demand rather than as a fixed number.
        ComponentBuilder builder = factory.createListBuilder(componentContext, (Supplier<Integer>) picks::size,
                ComponentLayoutHelper.of(componentContext).value, false);
        builder.component.viewId = R.id.marketplace_home_list;
        builder.config(new ComponentOptions(true, 1, 2, Integer.MIN_VALUE));
        // Posting moves the view swap onto the container's thread, as Android views may only be
        // changed there.
        loader.container.post(() -> {
            if (loader.lithoView != null) {
                // Removing the previous list first means repeated results replace it instead of
                // stacking.
                loader.container.removeView(loader.lithoView);
            }
            loader.lithoView = factory.createLithoView(builder.build());
            loader.container.addView(loader.lithoView);
            ((PerfLogger) ServiceLocator.getScoped(3, 41433, loader.injector))
                    .markPoint(StringUtils2.concat("MarketplaceNanoFeedLithoLoadingView_TopPicksQuery_end_badge_", badgeCount));
        });
    }

    /**
     * A failure leaves any existing list view as it is.
     */
    @Override
    public void onFailure(Throwable error) {
        ((PerfLogger) ServiceLocator.getScoped(3, 41433, loader.injector)).markPoint("MarketplaceNanoFeedLithoLoadingView_TopPicksQuery_fail");
    }
}
