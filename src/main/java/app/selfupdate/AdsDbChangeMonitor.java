/*
 * A singleton that, when built, looks up the ads database through its own scope and adds a
 * listener pointing back to itself; its set of ad signal caches is the one the two signal
 * runnables walk.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Singleton;

@Singleton
public final class AdsDbChangeMonitor {
    public static volatile AdsDbChangeMonitor instance;
    public final Set adSignalCaches = Collections.synchronizedSet(new HashSet());
    public ScopeState scope;

    public AdsDbChangeMonitor(Injector injector) {
        // The scope is assigned inside the call's argument, so it is already stored when the
        // lookup reads it.
        AdsDatabase adsDatabase = (AdsDatabase) InjectorLookup.getScoped(1, 41609, this.scope = new ScopeState(2, injector));
        AdsDbChangeListener listener = new AdsDbChangeListener(this);
        adsDatabase.changeListeners.add(listener);
    }
}
