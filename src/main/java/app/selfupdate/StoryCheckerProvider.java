/*
 * Like StoryChecker, builds one ScopeState and shares that same object between the
 * RetryPolicyProvider base and the checker field.
 */
package app.selfupdate;

/**
 * Reaches the pending-story checks of uploads (service 41017): the scope the checker is looked up
 * in.
 */
public class StoryCheckerProvider extends RetryPolicyProvider {
    public final ScopeState checker;

    public StoryCheckerProvider(Injector injector) {
        this(new ScopeState(3, injector));
    }

    private StoryCheckerProvider(ScopeState scope) {
        super(scope);
        this.checker = scope;
    }
}
