package app.selfupdate;

/**
 * Reaches the retry policy of posts (service 41017): the scope the policy is looked up in.
 */
public class RetryPolicyProvider {
    public final ScopeState $ul_mInjectionContext;

    public RetryPolicyProvider(ScopeState scope) {
        this.$ul_mInjectionContext = scope;
    }
}
