/*
 * Owns one ReactHost, built lazily, for the app's React screens. prepare builds it once under the
 * object monitor, after loading and timing the reactnativejni native library. getHost, get and
 * fetch all go through prepare, so any of them may build the host. bind sets a flag that isActive
 * combines with the host's running instance. release destroys the instance but keeps the host
 * object, so a later whenReady on it sets up a new instance, and then notifies every visibility
 * listener through onHostReleased.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.fbreact.views.fbbottomsheet.FBReactBottomSheetManager;
import com.facebook.fbreact.views.fbperflogger.FbReactPerfLoggerFlagManager;
import com.facebook.react.uimanager.RootViewManager;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.text.ReactTextViewManager;
import com.facebook.react.views.view.ReactViewManager;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the app's one React host for its React screens (service 41426): made and bound when the
 * first screen needs it, shared by the screens while any is active, and released (its instance
 * stopped, to start again when a screen next needs it) on demand; screens waiting in the
 * background are told through
 * {@link #visibilityListeners} that their surfaces must be rebuilt.
 */
public class ReactHostManager implements ReactHostProvider, common.FetchConfig {
    /**
     * The scope passed to the ServiceLocator lookups of the context and the perf logger's command
     * listener.
     */
    public final ScopeState scope;
    public final Object lock = new Object();
    /** The delayed release of the host once no screen is active; null for none. */
    public Runnable pendingCallback;
    /**
     * Copy-on-write sets, so iterating them never throws while other threads add or remove
     * screens.
     */
    public final Set<ReactFragment> activeFragments = new CopyOnWriteArraySet<>();
    public final Set<ReactFragment> pausedFragments = new CopyOnWriteArraySet<>();
    public final Set<ReactFragment.VisibilityListener> visibilityListeners = new CopyOnWriteArraySet<>();
    /**
     * Volatile so that isActive, release and getHost read the latest host without taking the
     * monitor that prepare holds.
     */
    private volatile ReactHost host;
    private volatile boolean bound;

    public ReactHostManager(Injector injector) {
        this.scope = new ScopeState(3, injector);
    }

    /** Makes the host, with the app's view managers, unless it exists. */
    public synchronized void prepare() {
        // Checked while holding the monitor, so two callers that race here build only one host.
        if (host != null) {
            return;
        }
        // The library load is timed into NativeLoadTimes. It happens only on the first successful
        // prepare, because later calls return above.
        NativeLoadTimes.loadStartNanos = System.nanoTime();
        NativeLibraryLoader.loadLibrary("reactnativejni");
        NativeLoadTimes.loadEndNanos = System.nanoTime();
        // These view managers are handed to the UI manager module of every instance the host
        // creates. Arrays.asList gives a fixed-size list.
        List<ViewManager> viewManagers = Arrays.asList(
            new RootViewManager(),
            new ReactViewManager(),
            new ReactTextViewManager(),
            new FBReactBottomSheetManager(),
            new FbReactPerfLoggerFlagManager((CommandListener) ServiceLocator.lookup(-1, 41427, scope)));
        // The host keeps the application context of the looked-up Context rather than that context
        // itself, so it does not hold on to an activity.
        host = new ReactHost(((Context) ServiceLocator.lookup(-1, 1, scope)).getApplicationContext(), viewManagers);
    }

    /** The screens may now use the host. */
    public void bind() {
        bound = true;
    }

    /** Whether the host is bound and its instance runs. */
    public boolean isActive() {
        ReactHost current = host;
        // Reads the field once into a local, so the null check and the call see the same host. The
        // result is false before bind, before any prepare, and after release until a new instance
        // runs.
        return bound && current != null && current.getInstanceHolder() != null;
    }

    public ReactHost getHost() {
        // Builds the host on first use, so this getter does not return null unless construction
        // throws.
        prepare();
        return host;
    }

    @Override
    public ReactInstanceManager get() {
        return getHost();
    }

    /** The React instance manager as a data fetch gets it: the host, made on the fetch's executor. */
    @Override
    public Object fetch() {
        return get();
    }

    /** Whether the screen is one of the host's, active or paused. */
    public boolean isRegistered(ReactFragment fragment) {
        // A screen that is in both sets still counts once; a screen in neither set is not the
        // host's.
        return activeFragments.contains(fragment) || pausedFragments.contains(fragment);
    }

    /** Stops the host's instance; waiting screens must rebuild their surfaces. */
    public void release() {
        ReactHost current = host;
        if (current != null) {
            // The host object stays. destroy only clears its instance, so the next whenReady or
            // prepareLaunch sets up a fresh one.
            current.destroy();
        }
        // Listeners are notified even when no host was ever built.
        for (ReactFragment.VisibilityListener listener : visibilityListeners) {
            listener.onHostReleased();
        }
    }
}
