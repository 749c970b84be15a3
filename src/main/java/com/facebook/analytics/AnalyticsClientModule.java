/*
 * All four static lookups make the same ServiceLocator.lookup call for service 34199. The result
 * is cast unchecked to whatever type the caller assigns it to, so a mismatch shows up as a
 * ClassCastException at the caller. getLogger is the only abstract method.
 */
package com.facebook.analytics;

import app.selfupdate.AnalyticsLogger3;
import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

/**
 * The analytics logger (service 34199): the class registered for it serves every logger type the code names.
 */
public interface AnalyticsClientModule {
    static <T> T getAnalyticsLogger(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34199, injector);
    }

    static <T> T provideAnalyticsLogger(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34199, injector);
    }

    static <T> T A04(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34199, injector);
    }

    static <T> T A02(Injector injector) {
        return (T) ServiceLocator.lookup(-1, 34199, injector);
    }

    AnalyticsLogger3 getLogger(String eventName);
}
