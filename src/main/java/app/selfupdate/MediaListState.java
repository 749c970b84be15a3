/*
 * Keeps the given media list as passed, uncopied and untyped, and builds the scope from the
 * provider once, at construction.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

import java.util.List;

/** The media list of one analyzer session, with the scope its photos are loaded through. */
public final class MediaListState {
    public final List mediaModels;
    public final ScopeState scopeState;

    public MediaListState(APAProviderShape0S0000000 provider, List mediaModels) {
        this.mediaModels = mediaModels;
        this.scopeState = new ScopeState(2, provider);
    }
}
