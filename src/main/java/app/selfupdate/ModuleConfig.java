/*
 * Registered as a React instance listener, it answers the context's initialisation by queueing a
 * NativeModuleWarmup on the native modules thread. The warm-up is given this config and the
 * context, and runs after the callback returns.
 */
package app.selfupdate;

import java.util.List;

/**
 * What a React screen wants ready as soon as its instance runs: native modules to make eagerly
 * and view managers whose constants to read ahead, done on the instance's native modules
 * thread.
 */
public final class ModuleConfig implements ReactInstanceEventListener {
    /** The scope the warm-up reports its failures in. */
    public static final class FragmentScope {
        public final ScopeState applicationContext;

        FragmentScope(ScopeState applicationContext) {
            this.applicationContext = applicationContext;
        }
    }

    /**
     * Wraps the fragment's injector scope; the wrapper is made once, in the constructor.
     */
    public final FragmentScope injector;
    public final ReactHost host;
    /**
     * Raw lists, stored as given.
     */
    public final List eagerNativeModules;
    public final List viewManagerNames;

    public ModuleConfig(ReactFragment fragment, ReactHost host, List eagerNativeModules, List viewManagerNames) {
        this.injector = new FragmentScope(fragment.injector);
        this.host = host;
        this.eagerNativeModules = eagerNativeModules;
        this.viewManagerNames = viewManagerNames;
    }

    @Override
    public void onReactContextInitialized(ReactInstanceHolder context) {
        // The warm-up is only queued here, so it does not hold up the thread that delivers the
        // callback.
        context.nativeModulesThread.runOnQueue(new NativeModuleWarmup(this, context));
    }
}
