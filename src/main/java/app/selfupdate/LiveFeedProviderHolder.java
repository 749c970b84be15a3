/*
 * Wraps a provider created for the given scope, which callers pass as the scope when they build
 * funnel sessions.
 */
package app.selfupdate;

import com.facebook.inject.APAProvider;

public final class LiveFeedProviderHolder {
    public final APAProvider providerHolder;

    public LiveFeedProviderHolder(ScopeStateHolder scope) {
        this.providerHolder = new APAProvider(scope, 658);
    }
}
