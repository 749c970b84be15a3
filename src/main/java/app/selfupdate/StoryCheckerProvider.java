package app.selfupdate;

/**
 * Reaches the pending-story checks of uploads (service 41017): the scope the checker is looked up
 * in.
 */
public class StoryCheckerProvider {
    public final ScopeState checker;

    public StoryCheckerProvider(Injector injector) {
        this.checker = new ScopeState(3, injector);
    }
}
