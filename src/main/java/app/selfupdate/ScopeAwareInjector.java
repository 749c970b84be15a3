/*
 * Injector with enter and exit callbacks, a context and a factory.
 */
package app.selfupdate;

import android.content.Context;

public interface ScopeAwareInjector extends ScopeCallbacks {
    Context getContext();

    Factory getFactory();

    ScopeUnawareInjector getScopeUnawareInjector();
}
