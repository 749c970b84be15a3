/*
 * Wraps a ScopeState built from 0 and the given injector; the static instance field starts out
 * null and is not set here.
 */
package app.selfupdate;

import javax.inject.Singleton;

// ScheduledExecutorHolder — singleton holding injection scope state.
@Singleton
public final class ScheduledExecutorHolder {

    public static volatile ScheduledExecutorHolder instance;

    public ScopeState executor;

    public ScheduledExecutorHolder(final Injector injector) {
        this.executor = new ScopeState(0, injector);
    }
}
