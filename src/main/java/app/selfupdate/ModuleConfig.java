package app.selfupdate;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * What a React screen wants ready as soon as its instance runs: native modules to make eagerly
 * and view managers whose constants to read ahead, done off the UI thread.
 */
public final class ModuleConfig implements ReactInstanceEventListener {
    /** The scope the warm-up reports its failures in. */
    public static final class FragmentScope {
        public final ScopeState applicationContext;

        FragmentScope(ScopeState applicationContext) {
            this.applicationContext = applicationContext;
        }
    }

    public final FragmentScope injector;
    public final ReactHost host;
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
        ((Executor) ServiceLocator.lookup(-1, 34305, injector.applicationContext)).execute(new NativeModuleWarmup(this, context));
    }
}
