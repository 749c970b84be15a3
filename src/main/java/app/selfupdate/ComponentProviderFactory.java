/*
 * Builds a provider that returns the same ComponentName on every call.
 */
package app.selfupdate;

import android.content.ComponentName;

/** Provides the component of the activity that hosts full-screen fragments ({@link FragmentHostActivity}). */
public final class ComponentProviderFactory {
    private ComponentProviderFactory() {
    }

    public static LazyProvider get(Injector injector) {
        // The name is made once from the injector's context when get runs, then captured by the
        // lambda, so every call of that provider returns this same instance.
        ComponentName host = new ComponentName(ContextProvider.get(injector), FragmentHostActivity.class);
        return () -> host;
    }
}
