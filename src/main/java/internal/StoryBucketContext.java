/*
 * Holds only an injection scope built from 1 and the injector, created once per context and kept
 * final.
 */
package internal;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/**
 * What a regular story bucket looks its gates up in.
 */
public final class StoryBucketContext {
    public final ScopeState injectionContext;

    public StoryBucketContext(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
    }
}
