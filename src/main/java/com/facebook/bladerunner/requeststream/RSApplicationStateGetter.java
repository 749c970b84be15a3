/*
 * Reports whether the app is backgrounded by looking up the app session service through the
 * injector scope on each call, rather than caching the answer.
 */
package com.facebook.bladerunner.requeststream;

import app.selfupdate.AppSessionInfo;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;
import app.ServiceLocator;

import javax.inject.Singleton;

@Singleton
public class RSApplicationStateGetter {
    public static volatile RSApplicationStateGetter instance;
    private ScopeState injectionContext;

    public RSApplicationStateGetter(Injector ctx) {
        injectionContext = new ScopeState(1, ctx);
    }

    public boolean isAppBackgrounded() {
        return ((AppSessionInfo) ServiceLocator.getService(0, 9838, injectionContext)).isBackgrounded();
    }
}
