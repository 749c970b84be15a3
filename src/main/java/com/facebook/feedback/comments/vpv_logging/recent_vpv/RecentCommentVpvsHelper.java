/*
 * Holds nothing but a scope state built from the given injector with 1 as its first argument, kept
 * in a public field.
 */
package com.facebook.feedback.comments.vpv_logging.recent_vpv;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

/**
 * Helper of the recently seen comments sent with feed fetches (service 9831): the scope its store
 * is looked up in.
 */
public final class RecentCommentVpvsHelper {
    public final ScopeState injectionContext;

    public RecentCommentVpvsHelper(Injector injector) {
        this.injectionContext = new ScopeState(1, injector);
    }
}
