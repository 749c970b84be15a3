/*
 * Supplies a feed loader by asking the factory for the main feed loader on each get call; nothing
 * is cached here.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

public final class FeedLoaderSupplierTwo implements LoaderSupplier {
    public final FeedLoaderFactory loaderFactory;

    public FeedLoaderSupplierTwo(FeedLoaderFactory loaderFactory) {
        this.loaderFactory = loaderFactory;
    }

    @Override
    public final FeedLoader get() {
        return this.loaderFactory.loaderFor(FeedType.MAIN_FEED);
    }
}
