/*
 * Hosts a React Native screen in a fragment, reading its route, module, uri and props from
 * FragmentArgs and rendering them into a ReactSurfaceView placed inside rootView, while sharing
 * one host through ReactHostManager with other fragments. onFragmentCreate builds the injector,
 * either initializes the bridge at once or marks it deferred, sets up the perf logger and
 * registers the fragment; onViewCreated, or the first visible A1z call when deferred, then runs
 * ensureLoaded and startSurface. onPause and onResume move the fragment between the manager's
 * active and paused sets, pause the host once no fragment is active, and rebuild the view after a
 * crash or a host release. Perf markers start when the surface starts and are cancelled with a
 * reason when the fragment is destroyed, stopped or hidden.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactSoftException;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.facebook.systrace.Systrace;
import com.facebook.widget.titlebar.TitleBarButtonSpec;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Fragment that renders a React screen and answers the host's back-press, template-prop,
 * analytics-param, analytics-tag and exception callbacks through the interfaces it implements.
 */
public class ReactFragment extends BaseFragment implements BackPressHandler, TemplatePropsProvider,
    AnalyticsParamsProvider, AnalyticsTagProvider, ExceptionHandler
{
    /**
     * Scope passed to every ServiceLocator lookup in this class; it is null until onFragmentCreate
     * builds it, so no lookup may run before that.
     */
    public ScopeState injector;
    /**
     * Handed to the ReactHost in attachToActivity when closing on back press is enabled;
     * handleBackPress calls onFinish on the host's copy when the instance is detached.
     */
    public FragmentCloseListener backPressListener = new FinishActivityCallback(this);
    /**
     * The single object added to and removed from ImmersiveListenerRegistry; immersiveRegistered
     * records whether it is currently in the registry so adds and removes stay paired.
     */
    private final FragmentRef immersiveCallback = new FragmentRef(this);
    private boolean immersiveRegistered;
    /**
     * Added to the manager's visibilityListeners while the fragment is paused and its activity is
     * not finishing; a host release then sets pendingReset so onResume rebuilds the view.
     */
    public final VisibilityListener visibilityListener = new VisibilityListener(this);
    /**
     * Found lazily through queryInterface in A18 and kept, so later calls reuse it.
     */
    public TitleBarController titleBar;
    /**
     * Created lazily by getLoadingView and set to null whenever it is destroyed, so the next
     * getLoadingView call makes a fresh view.
     */
    public ReactSurfaceView reactView;
    /**
     * Container returned from onCreateView; holds reactView with any loading contents, or the
     * crash layout after handleException.
     */
    public BaseMapContainerView rootView;
    /**
     * DeferredResetRunnable posted by onPause when pauseTimeoutMs is positive; onResume and A15
     * cancel it and clear this field.
     */
    public Runnable pendingRunnable;
    /**
     * Set as the last step of onFragmentCreate; until then A1z records only the visible time and
     * skips every other step.
     */
    public boolean created;
    /**
     * Set by handleException; while true, onPause does not pause the host and handleBackPress does
     * not consume the press, and the next onResume rebuilds the view.
     */
    public boolean crashed;
    /**
     * Set by VisibilityListener.onHostReleased and handled in onResume exactly like crashed.
     */
    public boolean pendingReset;
    public FragmentArgs args;
    /**
     * Read from config in onFragmentCreate with -1 as the fallback; any value of 0 or less means
     * onPause posts no deferred reset.
     */
    public long pauseTimeoutMs = -1;
    /**
     * Read from config in onFragmentCreate with true as the fallback argument.
     */
    public boolean prefetchEnabled = true;

    /**
     * Volatile because it is written in A1I and read in A1K; it carries the bundle given to A1I
     * into every later outgoing state.
     */
    private volatile Bundle savedState;

    /**
     * Created once by getOrCreatePerfLogger and only when getRootTag is nonzero; published to
     * DevSettingsHolder and RouteTracker in onFragmentCreate and withdrawn in A15.
     */
    private DebugSettings perfLogger;
    /**
     * PerfListener registered with the PerfMarkerCoordinator while a perf logger exists; removed
     * in A15.
     */
    private PerfListener loggerListener;
    /**
     * Uptime in milliseconds of the first visible A1z call; 0 means the fragment has not yet been
     * visible.
     */
    private long visibleStartTime;
    /**
     * True when bridge init and surface start wait for the fragment to become visible or for a
     * later onResume.
     */
    private boolean deferredInit;
    /**
     * Last lifecycle event A1z sent to reactView, so viewDidAppear and viewDidDisappear are only
     * sent there on a change.
     */
    private boolean viewAppeared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Systrace.A01(8192L, "FbReactFragment.onCreateView");
        // Reuses the existing reactView when one survives, rather than building a second surface.
        ReactSurfaceView reactView = getLoadingView(this);
        rootView = new BaseMapContainerView(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setId(R.id.react_fragment_contents);

        ReactHostManager reactHostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, injector);
        // While the shared host is not active yet, a loading layout is inflated into rootView
        // first; reactView is added after it below.
        if (!reactHostManager.isActive()) {
            rootView.setBackgroundColor(ColorResolver.resolve(getContext(), ThemeAttrs.SURFACE_BACKGROUND));
            Intent intent = A0t().getIntent();
            // The intent's loading_view_resource extra selects the layout; without it the default
            // loading_view layout is used.
            int defaultRes = R.layout.loading_view;
            View loadingContents = LayoutInflater.from(getContext()).inflate(
                intent.getIntExtra("loading_view_resource", defaultRes),
                rootView);

            // The loading background is only overridden when the extra is present; the theme
            // colour is the fallback if the extra cannot be read as an int.
            if (intent.hasExtra("loading_view_background_color")) {
                int defaultColor = ColorResolver.resolve(getContext(), ThemeAttrs.SURFACE_BACKGROUND);
                loadingContents.setBackgroundColor(intent.getIntExtra("loading_view_background_color", defaultColor));
            }
            // Set only in this not-active branch, the only case where loading contents exist.
            reactView.loadingListener = new LoadingViewListener(this);
        }

        // Added as the last child, so reactView is drawn above any loading contents inflated
        // earlier.
        rootView.addView(reactView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Systrace.A00(8192L);
        return rootView;
    }

    @Override
    public void A15()
    {
        // Cancels a deferred reset still pending from onPause so it cannot run after teardown.
        if (pendingRunnable != null) {
            ((BatchPinRenderer) ServiceLocator.getService(0, 24946, injector))
                .cancel(pendingRunnable);
            pendingRunnable = null;
        }

        ((PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, injector))
                .cancelWithReason("fragment_destroyed", perfLogger);
        cancelPerfTrace("fragment_destroyed");

        // Clears the shared holder only if it still holds this fragment's logger, so a logger set
        // there by another fragment later stays; the check and clear share the holder's lock with
        // the write in onFragmentCreate.
        DebugSettings perfLogger = this.perfLogger;
        if (perfLogger != null) {
            DevSettingsHolder perfLoggerHolder = (DevSettingsHolder) ServiceLocator.getService(8, 41431, injector);
            synchronized (perfLoggerHolder) {
                if (perfLoggerHolder.devSettings == perfLogger) {
                    perfLoggerHolder.devSettings = null;
                }
            }
            RouteTracker routeTracker = (RouteTracker) ServiceLocator.getService(7, 41208, injector);
            if (routeTracker != null) {
                routeTracker.perfLoggers.remove(this.perfLogger);
            }
        }

        // Removes the PerfListener that onFragmentCreate added to the coordinator.
        if (loggerListener != null) {
            ((PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, injector))
                .listeners.remove(loggerListener);
        }

        // Stops listening for host releases, then detaches the host from the activity only if this
        // fragment is registered with the manager and the host is active.
        ReactHostManager reactHostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, injector);
        if (reactHostManager != null) {
            reactHostManager.visibilityListeners.remove(this.visibilityListener);

            if (reactHostManager.isRegistered(this) && reactHostManager.isActive()) {
                getInstanceManager().detachFrom(getHostActivity());
            }

            // Releases the shared host only when this boolean experiment reads true; with the
            // false default the host outlives the fragment.
            BooleanExperimentReader experiment = (BooleanExperimentReader) ServiceLocator.getService(6, 9841, injector);
            if (experiment != null && experiment.getBoolean(692, false)) {
                reactHostManager.release();
            }
        }

        // Leaves the activity lifecycle registry joined in onFragmentCreate, on the main thread as
        // the assert requires.
        ActivityLifecycleRegistry lifecycleRegistry = (ActivityLifecycleRegistry) ServiceLocator.getService(2, 41280, injector);
        if (lifecycleRegistry != null) {
            MainThreadAssert.assertMainThread();
            lifecycleRegistry.listeners.remove(this);
        }

        // Superclass teardown runs last, after this fragment has unhooked itself from every shared
        // service.
        super.A15();
    }

    @Override
    public void A16()
    {
        // Pairs with onCreateView: destroys reactView and drops rootView; crashed is cleared since
        // the crash layout went away with rootView.
        super.A16();
        if (reactView != null) {
            reactView.destroy();
            reactView = null;
        }
        rootView = null;
        crashed = false;
    }

    @Override
    public void A18()
    {
        super.A18();
        // Each colour falls back to 0 but is applied only when its key is present in the extras,
        // so a missing key leaves the bar untouched instead of painting it with 0.
        int navigationBarColor = FragmentArgs.getInt(args, "nav_bar_tint_color", 0);
        int navigationTitleColor = FragmentArgs.getInt(args, "nav_bar_title_color", 0);
        int navigationIconColor = FragmentArgs.getInt(args, "nav_tint_color", 0);
        if (args.getExtras().containsKey("nav_bar_tint_color")) {
            Activity activity = A0t();
            if (activity != null) {
                View navigationBar = activity.findViewById(R.id.navigation_bar_background);
                if (navigationBar != null) {
                    // API 16 and later set the colour directly; older releases wrap it in a
                    // ColorDrawable.
                    if (Build.VERSION.SDK_INT >= 16) {
                        navigationBar.setBackgroundColor(navigationBarColor);
                    } else {
                        navigationBar.setBackgroundDrawable(new ColorDrawable(navigationBarColor));
                    }
                }
            }
        }

        if (args.getExtras().containsKey("nav_bar_title_color")) {
            // Title colour applies only when the host's title bar is a TitleBarView; other
            // implementations are left alone.
            TitleBarHost titleBar = (TitleBarHost) ((TitleBarHostProvider) ServiceLocator.getService(10, 10182, injector))
                .get();
            if (titleBar != null) {
                if (titleBar instanceof TitleBarView) {
                    TitleBarView titleBarView = (TitleBarView) titleBar;
                    titleBarView.titleView.setTextColor(navigationTitleColor);
                }
            }
        }

        if (args.getExtras().containsKey("nav_tint_color")) {
            TitleBarHost titleBar = (TitleBarHost) ((TitleBarHostProvider) ServiceLocator.getService(10, 10182, injector))
                .get();
            if (titleBar != null) {
                if (titleBar instanceof TitleBarView) {
                    TitleBarView titleBarView = (TitleBarView) titleBar;
                    // The tint goes to the view and, when present, to its icon tint as well.
                    titleBarView.setTintColor(navigationIconColor);
                    TitleBarIconTint iconTint = titleBarView.iconTint;
                    if (iconTint != null) {
                        iconTint.setTint(navigationIconColor);
                    }
                }
            }
        }

        // Title and button setup runs only for immersive screens; a true non_immersive flag skips
        // all of it.
        if (!args.bundle.getBoolean("non_immersive")) {
            if (this.titleBar == null) {
                this.titleBar = (TitleBarController) queryInterface(TitleBarController.class);
            }

            if (this.titleBar != null) {
                // A title string wins over a title resource, and a resource id of 0 means no
                // title, so neither setter is called.
                int titleRes = args.bundle.getInt(AnalyticsConstants.$const$string(176));
                String titleStr = args.bundle.getString("title");
                if (titleStr != null) {
                    this.titleBar.setTitle(titleStr);
                } else if (titleRes != 0) {
                    this.titleBar.setTitleRes(titleRes);
                }

                if (this.titleBar != null) {
                    // Search is shown only when show_search is true; the flag defaults to false,
                    // which hides it.
                    this.titleBar.setSearchHidden(!args.bundle.getBoolean("show_search"));

                    TitleBarButtonSpecBuilder buttonBuilder = TitleBarButtonSpec.newBuilder();
                    String buttonText = args.bundle.getString(ConstantsHolder.$const$string(19));
                    int buttonIconRes = args.bundle.getInt("button_icon_res");
                    int buttonTextId = args.bundle.getInt("button_res");
                    int badgeCount = FragmentArgs.getInt(args, "button_badge_count", 0);
                    // Button content is chosen in order: text string, icon resource, text
                    // resource. With none of them (text resource 0 or less) the method returns
                    // here, so no tint, label, badge or click listener is set.
                    if (buttonText != null) {
                        buttonBuilder.text = buttonText;
                    } else if (buttonIconRes != 0) {
                        buttonBuilder.iconRes = buttonIconRes;
                    } else {
                        if (buttonTextId <= 0) return;
                        buttonBuilder.text = getContext().getString(buttonTextId);
                    }

                    // Tint colour falls back to 0 when the key is absent.
                    buttonBuilder.tintColor = FragmentArgs.getInt(args, Constants.$const$string(147), 0);

                    String buttonContentDescription = args.bundle.getString("button_accessibility_label");
                    // An empty or null label is skipped so the builder keeps its own default.
                    if (!StringUtils.isNullOrEmpty(buttonContentDescription)) {
                        buttonBuilder.accessibilityLabel = buttonContentDescription;
                    }
                    buttonBuilder.badgeCount = badgeCount;
                    // The button is enabled unless button_enabled is stored as false.
                    buttonBuilder.enabled = args.bundle.getBoolean("button_enabled", true);
                    TitleBarButtonSpec buttonSpec = buttonBuilder.build();
                    this.titleBar.setButton(buttonSpec);
                    this.titleBar.setButtonClickListener(new TitleBarClickListener(this));
                }
            }
        }
    }

    @Override
    public final void A19()
    {
        ((PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, injector))
            .cancelWithReason("fragment_stopped", perfLogger);
        cancelPerfTrace("fragment_stopped");
        super.A19();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-adds the immersive listener, which does nothing if it is already registered, then
        // forwards the result to the shared host when there is one.
        registerImmersiveListener();
        ReactHost instanceManager = getInstanceManager();
        if (instanceManager != null) {
            instanceManager.onActivityResult(A0t(), requestCode, resultCode, data);
        }
    }

    @Override
    public final void A1I(Bundle savedInstanceState)
    {
        super.A1I(savedInstanceState);
        // Kept so A1K can copy it into every later outgoing state.
        savedState = savedInstanceState;
    }

    @Override
    public final void A1K(Bundle outState)
    {
        super.A1K(outState);
        // If A1I received null, nothing is added here.
        if (savedState != null) {
            outState.putAll(savedState);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // When init was not deferred, the bridge was already started in onFragmentCreate and the
        // surface starts now; otherwise A1z starts it when the fragment first becomes visible.
        if (!deferredInit) {
            ensureLoaded();
            startSurface();
        }
    }

    @Override
    public void A1z(boolean visible, boolean isVisibleToUser)
    {
        super.A1z(visible, isVisibleToUser);
        // Only the first visible call sets the time; it is never reset here, so later shows keep
        // the original value.
        if (visibleStartTime == 0 && visible) {
            visibleStartTime = SystemClock.uptimeMillis();
        }
        // Before onFragmentCreate has finished, only the visible time above is recorded.
        if (this.created) {
            // Deferred start runs once: the flag is cleared, markers start at the current
            // monotonic time, and the surface starts only if both views exist.
            if (deferredInit && visible) {
                deferredInit = false;
                startPerfMarkers(null);

                if (rootView != null && reactView != null) {
                    ensureLoaded();
                    startSurface();
                }
            }
            // Hiding the fragment cancels the marker and trace with reason fragment_hidden;
            // showing it only updates the visible time.
            if (perfLogger != null) {
                perfLogger.setVisibleTime(visibleStartTime);
                if (!visible) {
                    ((PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, injector))
                        .cancelWithReason("fragment_hidden", perfLogger);
                    cancelPerfTrace("fragment_hidden");
                }
            }

            // Immersive registration and lifecycle events follow visibility only while A1d() is
            // true.
            if (A1d()) {
                if (visible) {
                    registerImmersiveListener();
                } else {
                    unregisterImmersiveListener(this);
                }

                // Only dispatch when the visibility actually changed
                if (reactView != null) {
                    // Example: calls with visible true, true, then false send viewDidAppear once
                    // and viewDidDisappear once, because viewAppeared remembers the last state.
                    if (visible && !viewAppeared) {
                        ReactSurfaceView.dispatchLifecycle(reactView, "viewDidAppear");
                    } else if (!visible && viewAppeared) {
                        ReactSurfaceView.dispatchLifecycle(reactView, "viewDidDisappear");
                    }
                    viewAppeared = visible;
                }
            }
        }
    }

    @Override
    public void onFragmentCreate(Bundle savedInstanceState)
    {
        Systrace.A01(8192L, "FbReactFragment.onFragmentCreate");
        // Creates the injector scope that every later service lookup uses; it must exist before
        // any getService call below or in other callbacks.
        ServiceLocator serviceLocator = ServiceLocator.get(getContext());
        this.injector = new ScopeState(22, serviceLocator);
        super.onFragmentCreate(savedInstanceState);

        // Taken before the config reads so markers started at the end of this method count from
        // here.
        long onCreateStartTime = SystemClock.uptimeMillis();

        // True whenever a saved state exists; without one it is the negation of A1b().
        boolean wasRecreated = savedInstanceState != null ? true : !A1b();

        // With the default shouldInitializeLater of true this is always false. A subclass
        // returning false defers init only when wasRecreated is true, e.g. a restore with saved
        // state waits for visibility.
        deferredInit = wasRecreated && !shouldInitializeLater();

        if (!deferredInit) {
            Systrace.A01(8192L, "FbReactFragment.onFragmentCreate#initialize_bridge");
            initializeBridge();
            Systrace.A00(8192L);
        }

        // Two config values, each with the fallback passed as the second argument: -1 for the
        // timeout and true for prefetch.
        this.pauseTimeoutMs = ((ConfigReader) ServiceLocator.getService(9, 9875, this.injector))
            .getLong(563731637535243L, -1);
        this.prefetchEnabled = ((ConfigReader) ServiceLocator.getService(9, 9875, this.injector))
            .isEnabled(282256660759734L, true);
        this.ensureArgs();
        String routeName = this.args.getRouteName();
        String moduleName = this.args.bundle.getString("module_name");
        // Throws IllegalArgumentException, with the uri and all args in the message, when both
        // route and module name are missing.
        Preconditions.checkArgument(routeName != null || moduleName != null,
            "Expected a non-null routeName or moduleName for uri " + this.args.bundle.getString("uri") +
                ", all params: " + this.args);
        RouteTracker tracker = (RouteTracker) ServiceLocator.getService(15, 41207, this.injector);
        // The tracker gets UNSET_ROUTE when only a module name was given.
        tracker.routeName = routeName != null ? routeName : "UNSET_ROUTE";
        String analyticsTag = this.args.bundle.getString("analytics_tag");
        // A missing or unknown tag is derived with the route winning over the module, e.g. route
        // Profile gives react_Profile; with both empty the tag is written back unchanged.
        if (analyticsTag == null || analyticsTag.equals("unknown")) {
            if (!StringUtils.isNullOrEmpty(routeName)) {
                analyticsTag = StringUtils2.concat("react_", routeName);
            } else if (!StringUtils.isNullOrEmpty(moduleName)) {
                analyticsTag = StringUtils2.concat("react_", moduleName);
            }
        }
        // Stored back into the args so getAnalyticsTag, and the surfaceID built from it, see the
        // derived value.
        this.args.bundle.putString("analytics_tag", analyticsTag);
        APAProviderShape0S0000000 reactPerfMarkerHelper =
            (APAProviderShape0S0000000) ServiceLocator.getService(13, 25587, this.injector);
        DebugListener debugListener = (DebugListener) ServiceLocator.getService(14, 34249, this.injector);
        // Can be null when getRootTag is 0; the holder is overwritten under its lock with whatever
        // is returned, including null.
        DebugSettings perfLogger = this.getOrCreatePerfLogger(reactPerfMarkerHelper, debugListener);
        DevSettingsHolder perfLoggerHolder = (DevSettingsHolder) ServiceLocator.getService(8, 41431, this.injector);
        synchronized (perfLoggerHolder) {
            perfLoggerHolder.devSettings = perfLogger;
        }
        if (perfLogger != null) {
            RouteTracker routeTracker = (RouteTracker) ServiceLocator.getService(7, 41208, this.injector);
            if (routeTracker != null) {
                routeTracker.perfLoggers.add(perfLogger);
            }
            APAProviderShape0S0000000 reactMarkers =
                (APAProviderShape0S0000000) ServiceLocator.getService(12, 26025, this.injector);
            // Tied to this logger's marker id so its events land on the same marker.
            this.loggerListener = new PerfListener(reactMarkers, perfLogger.markerId);
            ((PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, this.injector))
                .listeners.add(this.loggerListener);
            // A recreated fragment logs a restore line to the overlay and marks the perf state as
            // restored under the logger's lock.
            if (wasRecreated) {
                DebugOverlayController debugLog = perfLogger.overlay;
                LogLevel category = LogLevels.PERF;
                if (debugLog.isEnabled(category)) {
                    DebugOverlayController.log(debugLog, category, "ReactFragment restored");
                }
                synchronized (perfLogger.stateLock) {
                    perfLogger.perfState.fragmentRestored = true;
                }
            }
            // Forwards a visible time recorded by an A1z call that ran before the logger existed.
            long visibleTime = this.visibleStartTime;
            if (visibleTime != 0) {
                perfLogger.setVisibleTime(visibleTime);
            }
        }
        // Non-deferred start begins markers from onCreateStartTime; deferred paths start them
        // later in A1z or onResume with the current time.
        if (!deferredInit) {
            startPerfMarkers(onCreateStartTime);
        }

        if (((ConfigReader) ServiceLocator.getService(9, 9875, injector))
            .isEnabled(2306124827787788749L)) {
            args.bundle.getString("uri");
        }

        // Applies the orientation stored in the args, passing -1 when the key is absent.
        OrientationHelper.apply(A0t(), FragmentArgs.getInt(args, AnalyticsConstants.$const$string(23), -1));
        APAProviderShape0S0000000 prefsScope =
            (APAProviderShape0S0000000) ServiceLocator.getService(21, 25347, injector);
        Application application = AppProvider.getApplication();
        // Reads a shared preference through a separately built PrefsProvider scope; when set, a
        // flag is added to the host activity's window.
        if (((FbSharedPreferences) ServiceLocator.getService(0, 34166, new PrefsProvider(prefsScope, application).injector))
            .getBoolean(PrefsProvider.KEEP_SCREEN_ON, false)) {
            getHostActivity().getWindow().addFlags(128);
        }

        // Joins the activity lifecycle registry on the main thread; A15 removes it again.
        ActivityLifecycleRegistry lifecycleRegistry = (ActivityLifecycleRegistry) ServiceLocator.getService(2, 41280, injector);
        MainThreadAssert.assertMainThread();
        lifecycleRegistry.listeners.add(this);
        // Set only after every step above succeeded, which is what lets A1z act on visibility.
        this.created = true;
        Systrace.A00(8192L);
    }


    public int getRootTag()
    {
        // Returns the stored int, or a fixed default when the key is absent; getOrCreatePerfLogger
        // builds a logger only when this value is nonzero.
        this.ensureArgs();
        return FragmentArgs.getInt(args, AnalyticsConstants.$const$string(948), 13828098);
    }

    /**
     * Hook run right before every startSurface call in this class; it does nothing here.
     */
    public void ensureLoaded()
    {
    }

    /**
     * Lazily creates reactView with its fixed id and returns it; after reactView is cleared this
     * makes a new view.
     */
    public static ReactSurfaceView getLoadingView(ReactFragment fragment)
    {
        if (fragment.reactView == null) {
            fragment.reactView = new ReactSurfaceView(fragment.getContext());
            fragment.reactView.setId(R.id.fb_react_view_id);
        }
        return fragment.reactView;
    }

    public final Bundle buildInitialProps()
    {
        String routeName = this.args.getRouteName();
        // With no route the init_props bundle is returned as stored, possibly null; with a route
        // it is created if missing and filled in below.
        Bundle props = args.bundle.getBundle("init_props");
        String uri = args.bundle.getString("uri");
        Bundle relayProps = args.bundle.getBundle(ConstantStrings.$const$string(726));
        if (routeName != null) {
            if (props == null) {
                props = new Bundle();
            }
            boolean fabric = this.isFabricEnabled();

            if (props != null) {
                Set<String> keys = props.keySet();
                if (uri != null && !keys.isEmpty()) {
                    Uri.Builder uriBuilder = Uri.parse(uri)
                        .buildUpon();
                    for (String key : keys) {
                        Object value = props.get(key);
                        if (value != null && !key.equals("uri")) {
                            uriBuilder.appendQueryParameter(key, String.valueOf(value));
                        }
                    }
                    uri = uriBuilder.toString();
                }
            }
            // Written even when null, so the props always hold a uri key once a route exists.
            props.putString("uri", uri);

            props.putString("routeName", routeName);
            // The surface id is the analytics tag set in onFragmentCreate, or unknown when there
            // is none.
            props.putString("surfaceID", this.getAnalyticsTag());
            props.putBoolean("fabric", fabric);
            this.ensureArgs();
            // A nonzero trace id is passed to JS as its decimal string; 0 means no trace and no
            // key is written.
            long ttrcTraceId = args.bundle.getLong(ExtraObjectsMethodsForWeb.$const$string(37), 0L);
            if (ttrcTraceId != 0L) {
                props.putString("ttrcTraceId", String.valueOf(ttrcTraceId));
            }
            // Relay preload props travel as a nested bundle under relayPreloadProps.
            if (relayProps != null) {
                props.putBundle("relayPreloadProps", relayProps);
            }
        }

        return props;
    }

    private final boolean isFabricEnabled()
    {
        // Three checks in order: a surface fragment is always Fabric; then a fabric arg that
        // parses as true and whose gate, defaulting to true, is on; otherwise a global gate
        // defaulting to false decides.
        if (this instanceof FbReactSurfaceFragment) {
            return true;
        }
        if (this.args != null && Boolean.parseBoolean(args.bundle.getString("fabric"))
            && ((ConfigReader) ServiceLocator.getService(9, 9875, this.injector))
                .isEnabled(2306133168615008455L, true)) {
            return true;
        }
        return ((ConfigReader) ServiceLocator.getService(9, 9875, this.injector))
            .isEnabled(290159401904336L, false);
    }

    public final DebugSettings getOrCreatePerfLogger(APAProviderShape0S0000000 reactMarkerHelper, DebugListener debugListener)
    {
        Systrace.A01(8192L,
            "FbReactFragment.initializeReactPerfLoggerIfNeeded");
        // The logger is cached, so repeated calls return the first instance and ignore their
        // arguments.
        DebugSettings perfLogger = this.perfLogger;
        if (perfLogger != null) {
            return perfLogger;
        }
        int rootTag = this.getRootTag();
        if (rootTag != 0) {
            // Subclasses supply the perf tag and the enabled flag; here they are null and false.
            Integer perfTag = this.getPerfTag();
            boolean enabled = this.isPerfLoggingEnabled();
            this.perfLogger = new DebugSettings(reactMarkerHelper, rootTag, perfTag, enabled, debugListener);
        }
        Systrace.A00(8192L);
        return this.perfLogger;
    }

    public final ReactHost getInstanceManager()
    {
        // Returns the manager's host whether or not it is active; getActiveInstance below adds the
        // active check.
        return ((ReactHostManager) ServiceLocator.getService(4, 41426, this.injector))
            .getHost();
    }

    public static final ReactHost getActiveInstance(ReactFragment reactFragment)
    {
        ReactHostManager reactHostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, reactFragment.injector);
        // Null whenever the host is not active, so callers must check before use.
        if (reactHostManager.isActive()) {
            return reactHostManager.getHost();
        }
        return null;
    }

    private final void initializeBridge()
    {
        // Surface fragments launch their surface host through the launcher; the rest prepare and
        // bind the shared manager, then ready the host.
        if (this instanceof FbReactSurfaceFragment) {
            SurfaceWorker worker = (SurfaceWorker) ServiceLocator.getService(0, 41421, ((FbReactSurfaceFragment) this).provider);
            ReactSurfaceHost host = ReactSurfaceHost.of(worker.surface);
            SurfaceLauncher.launch(host, new LaunchCallback(), SurfaceLauncher.DEFAULT_FLAGS, null);
        } else {
            ReactHostManager hostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, injector);
            hostManager.prepare();
            hostManager.bind();
            ReactMarker.logMarker(LifecycleEvent.ON_FRAGMENT_CREATE);
            final ReactHost reactHost = this.getInstanceManager();
            reactHost.prepareLaunch();
            // Only when the host has no instance yet are callback and job lists from the args
            // queued on the host.
            if (args != null && reactHost.getInstance() == null) {
                ArrayList<String> callbacks = args.bundle.getStringArrayList(ConstantStrings.$const$string(477));
                ArrayList<String> jobs = args.bundle.getStringArrayList(ConstantStrings.$const$string(476));
                // Queues a ModuleConfig when at least one of the two lists is non-empty, e.g. one
                // callback and no jobs still queues it.
                if (!(ListUtil.isEmpty(callbacks) && ListUtil.isEmpty(jobs))) {
                    ModuleConfig moduleConfig = new ModuleConfig(this, reactHost, jobs, callbacks);
                    reactHost.pendingCallbacks.add(moduleConfig);
                }
            }
        }
    }

    public final void emitEvent(String event, Object body)
    {
        // Does nothing when no active context exists; getReactContext has already logged why.
        ReactInstanceHolder reactContext = this.getReactContext();
        if (reactContext != null) {
            ((RCTNativeAppEventEmitter) reactContext.getJSModule(RCTNativeAppEventEmitter.class)).emit(event, body);
        }
    }

    public final ReactInstanceHolder getReactContext()
    {
        ReactHost instanceManager = getActiveInstance(this);
        // Each of the two failure cases logs a soft exception naming the missing piece and returns
        // null instead of throwing.
        if (instanceManager == null) {
            NoReactContextException e = new NoReactContextException(
                "Cannot get ReactContext without active ReactInstanceManager");
            ReactSoftException.logSoftException("FbReactFragment", e);
            return null;
        }
        ReactInstanceHolder currentCatalystInstance = instanceManager.getInstance();
        if (currentCatalystInstance != null && currentCatalystInstance.isActive()) {
            return currentCatalystInstance;
        }
        NoReactContextException e = new NoReactContextException(
            "Cannot get ReactContext without active Catalyst instance");
        ReactSoftException.logSoftException("FbReactFragment", e);
        return null;
    }

    @Override
    public void onPause()
    {
        // The active host is read before this fragment moves from the active to the paused set.
        ReactHost reactNativeHost = getActiveInstance(this);
        ReactHostManager reactHostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, injector);
        reactHostManager.activeFragments.remove(this);
        reactHostManager.pausedFragments.add(this);
        // The host pauses only when no active fragment remains, this fragment has not crashed and
        // the host is active; e.g. with two active fragments, pausing one leaves the host running.
        if (reactHostManager.activeFragments.isEmpty()
            && !this.crashed
            && reactNativeHost != null) {
            reactNativeHost.pause();
        }
        unregisterImmersiveListener(this);
        super.onPause();
        // The release listener is added only when the activity is not finishing, so a host
        // released while this fragment sits in the background marks pendingReset.
        if (!getHostActivity().isFinishing()) {
            ((ReactHostManager) ServiceLocator.getService(4, 41426, injector))
                .visibilityListeners.add(this.visibilityListener);
        }

        if (reactView != null) {
            // Sent on every pause regardless of viewAppeared, which only A1z updates.
            ReactSurfaceView.dispatchLifecycle(reactView, "viewDidDisappear");
        }

        // Posts the deferred reset pauseTimeoutMs later, e.g. 30000 runs it after 30 seconds
        // unless onResume cancels it first.
        if (this.pauseTimeoutMs > 0) {
            this.pendingRunnable = new DeferredResetRunnable(this);
            ((BatchPinRenderer) ServiceLocator.getService(0, 24946, injector))
                .postDelayed(this.pendingRunnable, this.pauseTimeoutMs);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A resume before the timeout cancels the deferred reset from onPause.
        if (pendingRunnable != null) {
            ((BatchPinRenderer) ServiceLocator.getService(0, 24946, injector))
                .cancel(pendingRunnable);
            pendingRunnable = null;
        }
        registerImmersiveListener();
        ReactHostManager reactHostManager = (ReactHostManager) ServiceLocator.getService(4, 41426, injector);
        // The fragment is visible again, so host releases no longer need to mark it for reset.
        reactHostManager.visibilityListeners.remove(this.visibilityListener);
        // Rebuild after a crash or host release: both flags clear, every child of rootView goes
        // (crash layout or old surface), the old view is destroyed and a fresh one added; loading
        // contents are not re-inflated.
        if (this.crashed || this.pendingReset) {
            this.crashed = false;
            this.pendingReset = false;
            if (rootView != null) {
                rootView.removeAllViews();
                ReactSurfaceView reactView = this.reactView;
                if (reactView != null) {
                    reactView.destroy();
                    this.reactView = null;
                }
                rootView.addView(getLoadingView(this), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The rebuilt surface starts now when A1b() or shouldInitializeLater() is true;
                // otherwise deferredInit waits for A1z.
                if (A1b() || shouldInitializeLater()) {
                    startPerfMarkers(null);
                    ensureLoaded();
                    startSurface();
                } else {
                    deferredInit = true;
                }
            }
        }

        // Back in the active set; the manager's pending callback is cancelled and cleared under
        // its lock so it does not run while a fragment is active.
        reactHostManager.activeFragments.add(this);
        reactHostManager.pausedFragments.remove(this);
        synchronized (reactHostManager.lock) {
            ((BatchPinRenderer) ServiceLocator.getService(2, 24946, reactHostManager.scope))
                .cancel(reactHostManager.pendingCallback);
            reactHostManager.pendingCallback = null;
        }
        ((CrashReporter) ServiceLocator.getService(5, 9850, injector))
            .setCustomData("react_native_module", args.bundle.getString("module_name"));
        ((CrashReporter) ServiceLocator.getService(5, 9850, injector))
            .setCustomData("react_native_route", args.getRouteName());
        ((CrashReporter) ServiceLocator.getService(5, 9850, injector))
            .setCustomData("react_native_uri", args.bundle.getString("uri"));
        ((CrashReporter) ServiceLocator.getService(5, 9850, injector))
            .setCustomData("react_native_init_props", args.bundle.getBundle("init_props") != null ? args.bundle.getBundle("init_props").toString() : null);
        ReactHost reactNativeHost = getActiveInstance(this);
        // Attaching and viewDidAppear only happen when the host is active.
        if (reactNativeHost != null) {
            attachToActivity(this, reactNativeHost);
            if (reactView != null) {
                ReactSurfaceView.dispatchLifecycle(reactView, "viewDidAppear");
            }
        }
    }

    private void startPerfMarkers(Long monotonicStartTime)
    {
        PerfMarkerCoordinator perfMarkerCoordinator = (PerfMarkerCoordinator) ServiceLocator.getService(16, 41427, injector);
        // Mode is 1 by default, the view's own mode when a view exists, or 2 when there is no view
        // and Fabric is on.
        int viewMode = 1;
        if (reactView != null) {
            viewMode = reactView.getMode();
        } else {
            if (isFabricEnabled()) viewMode = 2;
        }
        DebugSettings perfLogger = this.perfLogger;
        if (perfLogger != null) {
            // Only the first call moves the logger out of its initial state
            boolean starting;
            // The state check and switch happen in one locked block, so only one caller moves the
            // logger from NOT_STARTED to STARTED.
            synchronized (perfLogger.stateLock) {
                starting = perfLogger.state == PerfLoggerStatus.NOT_STARTED;
                if (starting) {
                    perfLogger.state = PerfLoggerStatus.STARTED;
                }
            }
            if (starting) {
                DebugOverlayController debugLog = perfLogger.overlay;
                LogLevel category = LogLevels.PERF;
                Object[] formatArgs = {MarkerNames.nameOf(perfLogger.markerId)};
                if (debugLog.isEnabled(category)) {
                    DebugOverlayController.log(debugLog, category, StringFormatUtil.formatStrLocaleSafe("Perf: Start %s", formatArgs));
                }
                // When the marker was not started elsewhere it starts at the given time, or at the
                // logger's current monotonic time when null is passed.
                if (!perfLogger.markerStartedExternally) {
                    long startTime;
                    if (monotonicStartTime != null) {
                        startTime = monotonicStartTime;
                    } else {
                        startTime = perfLogger.logger.currentMonotonicTimestamp();
                    }
                    synchronized (perfLogger.stateLock) {
                        perfLogger.perfState.lastUpdateNanos = startTime;
                    }
                    perfLogger.logger.markerStart(perfLogger.markerId, perfLogger.instanceId, startTime);
                }
                perfLogger.logger.markerTag(perfLogger.markerId, perfLogger.instanceId, ConstantsHolder.$const$string(79));
                perfLogger.logger.markerTag(perfLogger.markerId, perfLogger.instanceId, "usingHermesVM");
                synchronized (perfLogger.stateLock) {
                    // Snapshot of the JNI call counters when counting is enabled, otherwise 0,
                    // stored with the UI manager mode under the logger's lock.
                    if (JniCallCounting.enabled) {
                        perfLogger.perfState.jniCallCountAtStart = ReadableNativeArray.jniPassCounter + ReadableNativeMap.mJniCallCounter;
                    } else {
                        perfLogger.perfState.jniCallCountAtStart = 0;
                    }
                    perfLogger.perfState.uiManagerType = viewMode;
                }
            }
        }
        // Every coordinator listener is notified, even when there is no logger or it had already
        // started.
        for (LifecycleListener listener : (Collection<LifecycleListener>) perfMarkerCoordinator.listeners) {
            listener.onStop();
        }
    }

    public static void attachToActivity(ReactFragment fragment, ReactHost instanceManager)
    {
        // With the close-on-back arg true (the default) the fragment's listener is installed on
        // the host on the main thread before attaching; otherwise the host attaches and keeps any
        // listener it already had.
        boolean enableCloseFragmentOnBackPress = fragment.args.bundle.getBoolean(AnalyticsConstants.$const$string(122), true);
        FragmentActivity activity = fragment.A0t();
        if (enableCloseFragmentOnBackPress) {
            FragmentCloseListener listener = fragment.backPressListener;
            MainThreadAssert.assertMainThread();
            instanceManager.backPressListener = listener;
            instanceManager.attach(activity);
        } else {
            instanceManager.attach(activity);
        }
    }

    private void registerImmersiveListener()
    {
        // Skipped for non_immersive screens; the flag keeps the callback from being added twice.
        if (!args.bundle.getBoolean("non_immersive")) {
            if (!immersiveRegistered) {
                immersiveRegistered = true;
                ImmersiveListenerRegistry registry = (ImmersiveListenerRegistry) ServiceLocator.getService(3, 8356, injector);
                synchronized (registry) {
                    registry.listeners.add(immersiveCallback);
                }
            }
        }
    }

    private static void unregisterImmersiveListener(ReactFragment fragment)
    {
        // Mirrors registerImmersiveListener, removing the callback under the registry lock only if
        // it was added.
        if (!fragment.args.bundle.getBoolean("non_immersive")) {
            if (fragment.immersiveRegistered) {
                fragment.immersiveRegistered = false;
                ImmersiveListenerRegistry registry = (ImmersiveListenerRegistry) ServiceLocator.getService(3, 8356, fragment.injector);
                synchronized (registry) {
                    registry.listeners.remove(fragment.immersiveCallback);
                }
            }
        }
    }

    public final Map getTemplateProps()
    {
        // Always returns a map, empty when the args hold no template bundle.
        Map result = null;
        Bundle templateProps = args.bundle.getBundle(ConstantStrings.$const$string(507));
        if (templateProps != null) {
            result = new HashMap();
            String uriString = args.bundle.getString("uri");
            Uri uri = uriString == null ? null : Uri.parse(uriString);
            Set<String> keys = templateProps.keySet();
            for (String key : keys) {
                Object value = templateProps.get(key);
                // "<name>" placeholders are replaced by the uri's query parameter of that name
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (stringValue.startsWith("<") && stringValue.endsWith(">")) {
                        String parameter = stringValue.substring(1, stringValue.length() - 1);
                        Object paramValue = uri == null ? null : uri.getQueryParameter(parameter);
                        value = paramValue;
                    }
                }
                // Null values are left out, so a key can be missing from the result.
                if (value != null) {
                    result.put(key, value);
                }
            }
        }
        if (result == null) {
            result = new HashMap();
        }
        return result;
    }

    public final Map getAnalyticsParams()
    {
        // Each non-null arg becomes a string under its key prefixed with react_, e.g. uri becomes
        // react_uri; the result is null when args is null.
        Map result = null;
        if (args != null) {
            result = new HashMap();
            Set<String> keys = args.bundle.keySet();
            for (String key : keys) {
                Object value = args.bundle.get(key);
                if (value != null) {
                    result.put(StringUtils2.concat("react_", key), value.toString());
                }
            }
        }
        return result;
    }

    public final String getAnalyticsTag()
    {
        // Falls back to unknown when there are no args or no tag.
        if (args == null) return "unknown";
        String tag = args.bundle.getString("analytics_tag");
        return tag == null ? "unknown" : tag;
    }

    public boolean handleBackPress()
    {
        // Back presses go to React only when the close-on-back arg is true (the default), the
        // fragment has not crashed and an active context exists; otherwise false lets the caller
        // handle it.
        if (args.bundle.getBoolean(AnalyticsConstants.$const$string(122), true)) {
            ReactHost reactNativeHost = getInstanceManager();
            ReactHost activeInstance = getActiveInstance(this);
            ReactInstanceHolder reactContext = activeInstance != null
                ? activeInstance.getInstance() : null;
            if (!this.crashed && reactContext != null && reactContext.isActive()) {
                MainThreadAssert.assertMainThread();
                ReactInstanceHolder currentContext = reactNativeHost.instance;
                // A detached instance logs a warning and calls the host's close listener; an
                // attached one emits hardwareBackPress to JS. The press counts as handled in both
                // cases.
                if (currentContext == null) {
                    ReactLogger.warn("ReactInstanceManager", "Instance detached from instance manager");
                    MainThreadAssert.assertMainThread();
                    FragmentCloseListener listener = reactNativeHost.backPressListener;
                    if (listener != null) {
                        listener.onFinish();
                    }
                } else {
                    ReactInstanceHolder catalystInstance = ((DeviceEventManagerModule) currentContext.getNativeModule(DeviceEventManagerModule.class))
                        .A08();
                    if (catalystInstance != null) {
                        DeviceEventManagerModule.RCTDeviceEventEmitter jsModule = (DeviceEventManagerModule.RCTDeviceEventEmitter)
                            catalystInstance.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
                        jsModule.emit("hardwareBackPress", null);
                        return true;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleException(Exception exception)
    {
        ReactSurfaceView reactView = this.reactView;
        // Only with both views present does the screen swap to the crash layout with a reload
        // button, release the shared host and destroy the surface.
        if (rootView != null && reactView != null) {
            rootView.removeAllViews();
            View fallbackView = LayoutInflater.from(getContext()).inflate(R.layout.react_crash, rootView, false);
            rootView.addView(fallbackView);
            ((CrashReloadButton) fallbackView.findViewById(R.id.react_crash_button))
                .setOnClickListener(new ReloadClickListener(this));
            ((ReactHostManager) ServiceLocator.getService(4, 41426, injector))
                .release();
            reactView.destroy();
            // Clears the field only if it still points at the destroyed view.
            if (this.reactView == reactView) {
                this.reactView = null;
            }
        }
        // Set even when no views exist, so onResume still rebuilds and pause and back handling
        // treat the screen as crashed.
        this.crashed = true;
    }

    private void cancelPerfTrace(String cancelReason)
    {
        this.ensureArgs();
        // A trace id of 0 means no trace to cancel.
        long traceId = args.bundle.getLong(ExtraObjectsMethodsForWeb.$const$string(37), 0L);
        if (traceId != 0L) {
            PerfMarkerLogger perfMarkerLogger = (PerfMarkerLogger) ServiceLocator.getService(19, 41428, injector);
            MarkerFactory markerFactory = (MarkerFactory) ServiceLocator.getService(1, 34256, perfMarkerLogger.contextHolder);
            RenderMarker renderMarker = markerFactory.getMarker(traceId);
            // Annotates and cancels the marker with the reason, then resets the logger's prefetch
            // state under its lock only if it is tracking this same trace.
            if (renderMarker != null) {
                renderMarker.addAnnotation("cancellation_reason", cancelReason);
                renderMarker.cancel(cancelReason);
                synchronized (perfMarkerLogger.prefetchState) {
                    if (perfMarkerLogger.prefetchState.trackedInstanceId == traceId) {
                        PerfMarkerLogger.resetState(perfMarkerLogger);
                    }
                }
            }
        }
    }

    public final void ensureArgs()
    {
        // Builds args once from the superclass field; later calls reuse the same instance.
        if (this.args == null) {
            this.args = FragmentArgs.from(super.A0H);
        }
    }

    /**
     * Default perf tag passed to the perf logger; subclasses may return one.
     */
    public Integer getPerfTag()
    {
        return null;
    }

    /**
     * Default enabled flag passed to the perf logger.
     */
    public boolean isPerfLoggingEnabled()
    {
        return false;
    }

    /**
     * Returning true here means onFragmentCreate never defers init and onResume always restarts a
     * rebuilt surface at once.
     */
    public boolean shouldInitializeLater()
    {
        return true;
    }

    public final void startSurface()
    {
        if (this instanceof FbReactSurfaceFragment) {
            // Surface fragments need an attached host; without one the error is reported and
            // nothing starts.
            ReactSurfaceHost host = ((ReactSurfaceHost) ((FbReactSurfaceFragment) this).surfaceState.hostRef.get());
            if (host == null) {
                IllegalStateException exception = new IllegalStateException(
                    "Trying to call ReactSurface.start(), but no ReactHost is attached.");
                ErrorLogger logger = new ErrorLogger();
                logger.report(exception);
                return;
            }
            ReactSurfaceState state = ((FbReactSurfaceFragment) this).surfaceState;
            // Starts under the surface state's lock with the state's width and height specs.
            synchronized (state) {
                ReactSurfaceHost.start(host, new SurfaceStartTask(state, state.widthSpec, state.heightSpec));
            }
        } else {
            // A missing view is logged as a soft assertion but execution continues.
            if (reactView == null) {
                SoftAssertionException exception = new SoftAssertionException(
                    "Expected object to not be null!");
                ReactSoftException.logSoftException("SoftAssertions", exception);
            }
            String routeName = args.getRouteName();
            String moduleName = args.bundle.getString("module_name");
            Bundle initialProps = buildInitialProps();
            String uri = args.bundle.getString("uri");
            String initialUITemplate = args.bundle.getString("initialUITemplate");
            // A route takes priority: it loads the FacebookAppRouteHandler module with the view's
            // load mode set to 2 for Fabric or 1 otherwise; a module name alone loads that module
            // without touching the load mode.
            if (routeName != null) {
                boolean isFabricEnabled = isFabricEnabled();
                if (isFabricEnabled) {
                    ((FabricRouteLogger) ServiceLocator.getService(17, 8614, this.injector))
                        .record(routeName, moduleName, uri);
                    ((FabricRouteTracker) ServiceLocator.getService(18, 8615, this.injector))
                        .record(routeName, moduleName, uri);
                }
                reactView.loadMode = isFabricEnabled
                    ? 2
                    : 1;
                reactView.loadModule(this.getInstanceManager(), "FacebookAppRouteHandler", initialProps, initialUITemplate);
            } else if (moduleName != null) {
                reactView.loadModule(this.getInstanceManager(), moduleName, initialProps, initialUITemplate);
            } else {
                SoftAssertionException exception = new SoftAssertionException(
                    "Either a module name or a route must be provided to FbReactFragment.");
                ReactSoftException.logSoftException("SoftAssertions", exception);
            }
        }
    }

    /** Marks a React screen waiting in the background for a rebuild when its host is released. */
    public static final class VisibilityListener {
        private final ReactFragment fragment;

        public VisibilityListener(ReactFragment fragment) {
            this.fragment = fragment;
        }

        /**
         * Only raises the flag; onResume performs the rebuild and clears it.
         */
        public void onHostReleased() {
            fragment.pendingReset = true;
        }
    }

    /**
     * Logs the steps of a React screen's perf marker as one-off events of the marker: started,
     * cancelled, and the content's flag drawn.
     */
    public static final class PerfListener implements LifecycleListener {
        private final APAProviderShape0S0000000 reactMarkers;
        private final int markerId;

        public PerfListener(APAProviderShape0S0000000 reactMarkers, int markerId) {
            this.reactMarkers = reactMarkers;
            this.markerId = markerId;
        }

        /**
         * Reports a one-off event on markerId through the logger found via reactMarkers,
         * immediately.
         */
        private void point(String name) {
            ((com.facebook.quicklog.QuickPerformanceLogger) ServiceLocator.lookup(-1, 41705, reactMarkers)).markEventBuilder(markerId, name).report();
        }

        /** The marker was cancelled. */
        @Override
        public void onStart() {
            // Logs react_perf_cancelled.
            point("react_perf_cancelled");
        }

        /** The marker was started. */
        @Override
        public void onStop() {
            // startPerfMarkers calls this on every coordinator listener after starting, which is
            // how react_perf_started gets logged.
            point("react_perf_started");
        }

        /** A content flag reported, drawn (true) or not yet. */
        @Override
        public void onVisibilityChanged(boolean drawn) {
            // Logs react_flag_drawn when drawn is true, react_flag_pending otherwise.
            point(drawn ? "react_flag_drawn" : "react_flag_pending");
        }
    }
}
