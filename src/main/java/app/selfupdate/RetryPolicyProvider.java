/*
 * Subclass that only forwards its scope to RetryPolicy's scope constructor, so it has no failure
 * classifier and isRetryable looks up its store in that scope.
 */
package app.selfupdate;

/**
 * Reaches the retry policy of posts (service 41017): the scope the policy is looked up in. It is
 * itself a retry policy in that scope.
 */
public class RetryPolicyProvider extends RetryPolicy {
    public RetryPolicyProvider(ScopeState scope) {
        super(scope);
    }
}
