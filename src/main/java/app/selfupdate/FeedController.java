package app.selfupdate;

/**
 * Controller of one feed screen: the scope its services resolve in.
 */
public class FeedController {
    public final ScopeState scope;

    public FeedController(Injector injector) {
        this.scope = new ScopeState(8, injector);
    }
}
