package app.selfupdate;

/**
 * The feed session's holder of the cold start tracker (service 32987).
 */
public final class FeedSessionHolder extends ColdStartTrackerHolder {
    public FeedSessionHolder(Injector injector) {
        super(injector);
    }
}
