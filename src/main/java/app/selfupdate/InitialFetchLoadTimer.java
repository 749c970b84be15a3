package app.selfupdate;

/**
 * The feed load timer (service 33019) as a new feed session starts it.
 */
public final class InitialFetchLoadTimer extends FeedLoadTimer {
    public InitialFetchLoadTimer(Injector injector) {
        super(injector);
    }
}
