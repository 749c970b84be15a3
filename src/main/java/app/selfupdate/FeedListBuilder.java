/*
 * Fills a FeedListComponent through chained calls such as
 * create(context).feedParams(...).scrollTracker(...).bindingConfig(...). Each call writes one
 * field of the wrapped list and returns the builder. inflateView reads scrollTracker and
 * bindingConfig whenever a page has arrived, so both need setting.
 */
package app.selfupdate;

/** Builds the topic feed's list. */
public final class FeedListBuilder extends ComponentBuilder {
    private final FeedListComponent list;

    public FeedListBuilder(AndroidComponentContext context, FeedListComponent list) {
        super(context, list);
        this.list = list;
    }

    public FeedListBuilder feedParams(VoyagerFeedParams feedParams) {
        this.list.feedParams = feedParams;
        return this;
    }

    public FeedListBuilder scrollTracker(ScrollTracker scrollTracker) {
        this.list.scrollTracker = scrollTracker;
        return this;
    }

    public FeedListBuilder bindingConfig(FeedBindingConfig bindingConfig) {
        this.list.bindingConfig = bindingConfig;
        return this;
    }
}
