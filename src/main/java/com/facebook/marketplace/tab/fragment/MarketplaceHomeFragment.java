/*
 * Runs the Marketplace tab as a React-hosted fragment and adds native pieces around the React
 * screen. onFragmentCreate has to run first: it builds the ScopeState held in injector, which the
 * fragment's own service lookups use. It also registers a tab-bar tap receiver and a launch
 * performance tracker, and copies a launch URI from the host activity's intent into the route
 * arguments. onResume and onPause flip the resumed flag, which gates onSetUserVisibleHint; that
 * method shows a location interstitial, records the unseen count, and attaches or removes a
 * floating search button as the tab is shown or hidden. onFragmentViewCreated places one of three
 * native views into the home route's container, configureTitleBar builds the navigation bar, and
 * onFragmentDestroy undoes the receiver and tracker registrations.
 */
package com.facebook.marketplace.tab.fragment;

import app.selfupdate.FragmentBase;
import app.selfupdate.RouteArgs;
import app.selfupdate.LaunchPerfTracker;
import app.selfupdate.PlaybackController;
import app.selfupdate.PlayReason;
import app.selfupdate.ComponentFactory;
import app.selfupdate.ConstantStrings;
import app.selfupdate.PrefetchRegistry;
import app.selfupdate.UnseenCountClickAction;
import app.selfupdate.InboxClickAction;
import app.selfupdate.SearchClickAction;
import app.selfupdate.ComponentOptionsBuilder;
import app.selfupdate.ComponentOptions;
import app.selfupdate.FutureCallbacks;
import com.fasterxml.jackson.databind.JsonNode;
import app.selfupdate.RelayQueryStore;
import app.selfupdate.QueryEntry;
import app.selfupdate.PrefetchedQuery;
import app.selfupdate.RelayPrefetcher;
import app.selfupdate.PrefetchState;
import app.selfupdate.PrefetchResponse;
import app.selfupdate.QueryResultListener;
import app.selfupdate.TabBarTapReceiver;
import app.selfupdate.JsonParserSource;
import app.selfupdate.JsonMapperHolder;
import app.selfupdate.NativeMapFactory;
import app.selfupdate.NativeArray;
import app.selfupdate.FutureRejectCallback;
import app.selfupdate.ViewHelper;
import app.selfupdate.ServiceLocator;
import app.selfupdate.ScopeState;
import app.selfupdate.ReactInstanceHolder;
import app.selfupdate.ReactInstanceManager;
import app.selfupdate.ReactRootView;
import app.selfupdate.ReactFragment;
import app.selfupdate.PerfMarkerCoordinator;
import app.selfupdate.InstanceListener;
import app.selfupdate.HomeRunnable;
import app.selfupdate.LoadingViewListener;
import app.selfupdate.PerfLogger;
import app.selfupdate.MarketplaceGatekeepers;
import app.selfupdate.HoistedStoryLoader;
import app.selfupdate.LoadingViewRegistry;
import app.selfupdate.LoadingViewTracker;
import app.selfupdate.SearchFabView;
import app.selfupdate.NavBarActionFactory;
import app.selfupdate.NavBarActionBuilder;
import app.selfupdate.NavBarAction;
import app.selfupdate.BackButtonConfig;
import app.selfupdate.NavBarBadgeConfig;
import app.selfupdate.NavBarConfigBuilder;
import app.selfupdate.BackButtonStateBuilder;
import app.selfupdate.FutureResolveCallback;
import app.selfupdate.LoadingViewTimeoutRunnable;
import app.selfupdate.QueryValidationException;
import app.selfupdate.ViewAttachListener;
import app.selfupdate.PromiseRejectCallback;
import app.selfupdate.PromiseResolveCallback;
import app.selfupdate.LoadingViewEntry;
import app.selfupdate.LoadingIndicatorBuilder;
import app.selfupdate.LoadingViewHideRunnable;
import app.selfupdate.ComponentBuilder;
import app.selfupdate.AndroidComponentContext;
import app.selfupdate.SearchFabSpec;
import app.selfupdate.SearchFabController;
import app.selfupdate.IconType;
import app.selfupdate.StringUtils2;
import app.selfupdate.AbrState;
import app.selfupdate.DebugChecks;
import app.selfupdate.Logger3;
import app.selfupdate.BadgeCountStore;
import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.PrefsEditor;
import app.selfupdate.ExperimentGate;
import app.selfupdate.RelayCacheContext;
import app.selfupdate.RelayCacheStore;
import app.selfupdate.BroadcastReceiverBuilder;
import app.selfupdate.HomeDataProvider;
import app.selfupdate.HomeDataFetcher;
import app.selfupdate.DisplayMetricsProvider;
import app.selfupdate.KeyValueStore;
import app.selfupdate.LocationInterstitialHelper;
import app.selfupdate.ExperimentConfigReader;
import app.selfupdate.ReactParams;
import app.selfupdate.IconColor;
import app.selfupdate.ComponentLayoutHelper;
import app.selfupdate.IconSizeSpec;
import app.selfupdate.LoadingIndicatorSupplier;
import app.selfupdate.TopPicksCallback;
import app.selfupdate.HoistedStorySupplier;
import app.selfupdate.TopPicksFutureCallback;
import app.selfupdate.IconRenderer;
import app.selfupdate.ColorTokens;
import app.selfupdate.TabFragmentListener;
import app.selfupdate.ThemeColors;
import app.selfupdate.TabModifierBuilder;
import app.selfupdate.ViewPagerIntentHost;
import app.selfupdate.ArgumentChecks;
import app.selfupdate.UnseenCountPrefKey;
import app.selfupdate.BadgeCountKey;
import app.selfupdate.ViewBackground;
import app.selfupdate.ViewListenerBinder;
import app.selfupdate.TabLifecycleHelper;
import app.selfupdate.ScreenInfo;
import app.selfupdate.InterstitialController;
import app.selfupdate.DensityUtils;
import app.selfupdate.SearchTypes;
import app.selfupdate.AnalyticsConstants;
import app.selfupdate.TitleConfigBuilder;
import app.selfupdate.TitleConfig;
import app.selfupdate.NavBarConfigurator;
import app.selfupdate.SearchScopeConfig;
import app.selfupdate.SearchScopeConfigBuilder;
import app.selfupdate.SearchableTab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.common.util.JSONUtil;
import com.facebook.inject.APAProvider;
import com.facebook.interstitial.triggers.InterstitialTrigger;
import com.facebook.interstitial.triggers.InterstitialTriggerContext;
import com.facebook.litho.LithoView;
import com.facebook.litho.sections.fb.fragment.LoggingConfiguration;
import com.facebook.marketplace.badge.MarketplaceNavBarBadgeFetcher;
import com.facebook.marketplace.badge.MarketplaceUnseenCountFetcher;
import com.facebook.marketplace.data.hoistedstory.MarketplaceHoistedStoryData;
import com.facebook.marketplace.tab.MarketplaceTab;
import com.facebook.navigation.tabbar.state.TabTag;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.queue.MessageQueueThread;
import com.facebook.search.api.GraphSearchQuery;
import com.facebook.search.api.GraphSearchQueryTabModifier;
import com.facebook.systrace.Systrace;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Besides the lifecycle hooks, it answers tab and search queries from the host through
 * TabFragmentListener and SearchableTab, and forwards deeplinks and visibility changes to the
 * React side as emitted events.
 */
public final class MarketplaceHomeFragment extends FragmentBase implements TabFragmentListener, SearchableTab {
    private static final String TAG = "com.facebook.marketplace.tab.fragment.MarketplaceHomeFragment";
    /**
     * Scope for the fragment's ServiceLocator.getScoped lookups; it is assigned at the start of
     * onFragmentCreate, so any method that reads it relies on that having happened.
     */
    public ScopeState injector;
    /**
     * Receiver built and registered in onFragmentCreate for the tab-bar item tap action;
     * onFragmentDestroy unregisters it when it is non-null.
     */
    public TabLifecycleHelper tabSearchSubscription;
    /**
     * Provider created in onFragmentCreate and handed to every HoistedStoryLoader that
     * onFragmentViewCreated builds.
     */
    public APAProvider routeProvider;
    /**
     * Created lazily the first time the tab becomes visible with the gate on, then reused; each
     * later show re-adds it to the activity's content frame and each hide removes it again.
     */
    public SearchFabView searchFab;
    /**
     * Set only by the hoisted-story and top-picks branches of onFragmentViewCreated; it stays null
     * when the plain loading view is shown, and onFragmentDestroy clears it.
     */
    private HoistedStoryLoader hoistedStoryLoader;
    /**
     * True between onResume and onPause; onSetUserVisibleHint skips all of its visibility work
     * while this is false.
     */
    private boolean resumed = false;
    /**
     * Read once from an experiment gate in onFragmentCreate and returned unchanged by
     * isSearchEnabled.
     */
    private boolean searchEnabled;
    /**
     * Created and registered with the PerfMarkerCoordinator in onFragmentCreate; its resumed flag
     * controls whether launch-URI and deeplink annotations are still written.
     */
    private LaunchPerfTracker launchTracker;

    /**
     * Chooses the source of the count by a gate: with it on, the count is the size of the
     * unseen-items collection from MarketplaceUnseenCountFetcher, otherwise the stored badge count
     * for the Marketplace tab; for example, three unseen items give 3 even if the badge store
     * holds a different number.
     */
    private int getUnseenCount() {
        if (((ExperimentGate) ServiceLocator.getScoped(7, 9875, this.injector)).isEnabled(289390601709144L)) {
            return ((MarketplaceUnseenCountFetcher) ServiceLocator.getScoped(13, 10994, this.injector)).getUnseenItems().size();
        }
        return ((BadgeCountStore) ServiceLocator.getScoped(0, 8523, this.injector)).getCount(BadgeCountKey.MARKETPLACE_TAB);
    }

    /**
     * Packs the items into a React map as {items: [...], tracking: "..."}; the array follows the
     * set's iteration order, and each element must be a String or the cast in the loop fails. For
     * example, tracking null and items {"a"} give items ["a"] and tracking "".
     */
    public static ReactParams createItemsParams(String tracking, Set items) {
        NativeArray itemArray = new WritableNativeArray();
        for (String item : (Set<String>) items) {
            itemArray.pushString(item);
        }
        ReactParams params = NativeMapFactory.create();
        params.putArray("items", itemArray);
        params.putString("tracking", tracking == null ? "" : tracking);
        return params;
    }

    /**
     * Persists the count under UnseenCountPrefKey.UNSEEN_COUNT; commit writes it before returning,
     * so code that reads the preference right after sees the new value.
     */
    private void saveUnseenCount(int i) {
        PrefsEditor edit = ((FbSharedPreferences) ServiceLocator.getScoped(12, 34166, this.injector)).edit();
        edit.putInt(UnseenCountPrefKey.UNSEEN_COUNT, i);
        edit.commit();
    }

    @Override
    public final void onFragmentDestroy() {
        // The base class runs its teardown first; the registrations this class added are released
        // afterwards.
        super.onFragmentDestroy();
        // Unregistering here pairs with the register call in onFragmentCreate, so tab-bar taps
        // stop reaching this fragment once it is destroyed.
        TabLifecycleHelper receiver = this.tabSearchSubscription;
        if (receiver != null) {
            receiver.unregister();
        }
        // Removing the tracker from the shared coordinator's listener list stops it from receiving
        // perf marker callbacks after the fragment is gone.
        LaunchPerfTracker launchPerfTracker = this.launchTracker;
        if (launchPerfTracker != null) {
            ((PerfMarkerCoordinator) ServiceLocator.getScoped(8, 41427, this.injector)).listeners.remove(launchPerfTracker);
        }
        // Dropping the loader releases its references to the container view and to this fragment.
        if (this.hoistedStoryLoader != null) {
            this.hoistedStoryLoader = null;
        }
    }

    @Override
    public final void onSetUserVisibleHint(boolean isVisible, boolean wasVisible) {
        // The base class sees the change before the tracker reset and the resumed-gated work
        // below.
        super.onSetUserVisibleHint(isVisible, wasVisible);
        // Only when the React fragment is created and the tab turns visible: clearing the
        // tracker's resumed flag lets handleDeeplink write its annotation again, because it skips
        // the launch marker while resumed is true.
        if (((ReactFragment) this).created && isVisible) {
            LaunchPerfTracker launchPerfTracker = this.launchTracker;
            if (launchPerfTracker != null) {
                launchPerfTracker.resumed = false;
            }
        }
        Activity activity = ((Fragment) this).A0t();
        // All visibility work needs a resumed fragment with an attached activity; the trace
        // section opened here is closed at the end of this block on both branches.
        if (this.resumed && activity != null) {
            Systrace.beginSection(8192L, "MarketplaceHomeFragment.setUserVisibleHint_without_super");
            // Hidden-to-visible transition; a repeated call with both flags true does nothing
            // here.
            if (isVisible && !wasVisible) {
                // The interstitial trigger carries a context map of two string flags, each "true"
                // or "false" from Boolean.toString, telling the interstitial whether to offer
                // location history and location services.
                LocationInterstitialHelper interstitialHelper = (LocationInterstitialHelper) ServiceLocator.getScoped(2, 9740, this.injector);
                InterstitialTrigger.Action action = InterstitialTrigger.Action.MARKETPLACE_TAB_VISIBLE;
                InterstitialTrigger trigger = new InterstitialTrigger(action);
                InterstitialController interstitialController = interstitialHelper.interstitialController;
                Context context = interstitialHelper.context;
                HashMap map = new HashMap<>();
                map.put("show_location_history", Boolean.toString(interstitialHelper.showLocationHistory()));
                map.put("show_location_services", Boolean.toString(interstitialHelper.showLocationServices()));
                interstitialController.maybeShow(context, new InterstitialTrigger(trigger, new InterstitialTriggerContext(map)));
                // The unseen count is read and saved synchronously, then handed to HomeRunnable,
                // which runs on AsyncTask's shared background executor.
                int unseenCount = getUnseenCount();
                saveUnseenCount(unseenCount);
                AsyncTask.execute(new HomeRunnable(this, unseenCount));
                // Requests orientation 1 while the tab is visible; the hide branch sets -1 to undo
                // this request.
                activity.setRequestedOrientation(1);
                // The floating search button is only added under this gate; the view work below
                // asserts the main thread first because it creates and attaches a view.
                if (((ExperimentGate) ServiceLocator.getScoped(7, 9875, this.injector)).isEnabled(289497975629599L)) {
                    ViewHelper.assertMainThread();
                    try {
                        Context fabContext = ((Fragment) this).getContext();
                        // The button is built once and reused; with no context it stays null and
                        // the attach step below is skipped.
                        if (this.searchFab == null && fabContext != null) {
                            this.searchFab = new SearchFabView(fabContext);
                        }
                        SearchFabView fab = this.searchFab;
                        // The floating search button is only offered while it has been shown fewer than two times
                        if (fab != null && fab.prefs.getInt(SearchFabView.SHOWN_COUNT_KEY, 0) < 2) {
                            // Builds a SearchFabController around the button, its preferences and
                            // the state key, and binds it through a ViewAttachListener before the
                            // button is added to the activity's content frame.
                            SearchFabView fabView = this.searchFab;
                            WindowManager windowManager = (WindowManager) ServiceLocator.getInstance(33886, fabView.injector);
                            APAProvider specProvider = (APAProvider) ServiceLocator.getInstance(26157, fabView.injector);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                            params.gravity = 53;
                            fabView.setLayoutParams(params);
                            SearchFabSpec spec = new SearchFabSpec(specProvider, fabView);
                            Integer placement = AbrState.ALTERNATE;
                            SearchFabController controller = new SearchFabController(fabView.getContext(), spec, fabView, windowManager,
                                    fabView, placement, fabView, fabView.prefs, SearchFabView.STATE_KEY);
                            ViewListenerBinder.bind(fabView, new ViewAttachListener(controller));
                            ((FrameLayout) ((Fragment) this).A0t().findViewById(android.R.id.content)).addView(this.searchFab);
                        }
                    } catch (IllegalStateException e) {
                        // A failure to create or attach the button is logged and swallowed, so the
                        // rest of the visibility handling still completes.
                        Logger3.error(TAG, "Could not create and attach MarketplaceTabSearchFab", e);
                    }
                }
            } else if (!isVisible && wasVisible) {
                ((PlaybackController) ServiceLocator.getScoped(11, 26573, this.injector)).setPlaybackEnabled(PlayReason.MARKETPLACE_TAB, false);
                // After video playback is turned off for the Marketplace tab, an event named by a
                // shared constant is emitted to React with no payload.
                emitEvent(AnalyticsConstants.$const$string(323), null);
                // Sets orientation -1, undoing the orientation 1 request made when the tab became
                // visible.
                activity.setRequestedOrientation(-1);
                ViewHelper.assertMainThread();
                try {
                    // The button is removed only when it exists, has a parent and an activity is
                    // attached, so hiding before it was ever shown, or hiding twice, is a no-op.
                    SearchFabView fab = this.searchFab;
                    if (fab != null) {
                        Activity currentActivity = ((Fragment) this).A0t();
                        if (fab.getParent() != null && currentActivity != null) {
                            ((FrameLayout) currentActivity.findViewById(android.R.id.content)).removeView(this.searchFab);
                        }
                    }
                } catch (IllegalStateException e) {
                    // As with attaching, a detach failure is logged and does not stop the hide
                    // handling.
                    Logger3.error(TAG, "Could not detach MarketplaceTabSearchFab", e);
                }
            }
            Systrace.endSection(8192L);
        }
    }

    /**
     * Fixed for the fragment's lifetime once onFragmentCreate has read the gate.
     */
    public final boolean isSearchEnabled() {
        return this.searchEnabled;
    }

    public final boolean isSearchBarHidden() {
        return false;
    }

    public final boolean supportsTopNavigation() {
        return true;
    }

    /**
     * Returns the React root view's id, or 0 while no root view exists.
     */
    public final int getViewId() {
        ReactRootView reactRootView = ((ReactFragment) this).reactView;
        if (reactRootView != null) {
            return reactRootView.getId();
        }
        return 0;
    }

    /**
     * Builds an empty default-type query whose tab modifier, keyed by AbrState.PRIMARY, is marked
     * scoped.
     */
    public final GraphSearchQuery createSearchQuery() {
        GraphSearchQuery query = GraphSearchQuery.create(SearchTypes.DEFAULT_TYPE, null, "");
        Integer modifierKey = AbrState.PRIMARY;
        TabModifierBuilder modifierBuilder = new TabModifierBuilder();
        modifierBuilder.scoped = true;
        query.setTabModifier(modifierKey, new GraphSearchQueryTabModifier(modifierBuilder));
        return query;
    }

    @Override
    public final void onFragmentCreate(Bundle bundle) {
        // Order matters below: injector must be built before any gate or service lookup, and
        // ensureArgs must run before the route arguments are read or changed.
        Systrace.beginSection(8192L, "MarketplaceHomeFragment.onFragmentCreate_without_super");
        ServiceLocator locator = ServiceLocator.get(((Fragment) this).getContext());
        this.injector = new ScopeState(19, locator);
        this.routeProvider = new APAProvider(locator, 1269);
        // The gate is read once here; later changes to it do not reach isSearchEnabled until the
        // fragment is recreated.
        this.searchEnabled = ((ExperimentGate) ServiceLocator.getScoped(7, 9875, this.injector)).isEnabled(282256660956343L);
        ensureArgs();
        FragmentActivity activity = ((Fragment) this).A0t();
        Intent intent = null;
        // Only a host activity implementing ViewPagerIntentHost supplies an intent; with any other
        // host, no launch URI is read.
        if (activity instanceof ViewPagerIntentHost) {
            intent = ((ViewPagerIntentHost) activity).getIntentForViewPager();
        }
        String launchUri = null;
        // A launch URI extra overrides the route's launch URI, and it is also kept so the launch
        // marker can be annotated with it further down.
        if (intent != null && intent.hasExtra("marketplace_tab_launch_uri")) {
            launchUri = intent.getStringExtra("marketplace_tab_launch_uri");
            if (launchUri != null) {
                ((ReactFragment) this).args.setLaunchUri(launchUri);
            }
        }
        // Prefetch state from the shared HomeDataFetcher; it decides whether a perf logger is
        // created below.
        PrefetchState prefetchState = ((HomeDataFetcher) ServiceLocator.getScoped(5, 9136, this.injector)).prefetchState;
        RouteArgs routeArgs = ((ReactFragment) this).args;
        // Tags the route's extras for analytics with a shared constant string.
        routeArgs.extras.putString("analytics_tag", ExtraObjectsMethodsForWeb.$const$string(265));
        Systrace.beginSection(8192L, "MarketplaceHomeFragment.setupBroadcastReceiver");
        // The receiver is built for the tab-bar item tap action with a TabBarTapReceiver bound to
        // this fragment, registered right away, and kept in tabSearchSubscription so
        // onFragmentDestroy can unregister it.
        BroadcastReceiverBuilder receiverBuilder = ((BroadcastManagerProvider) ServiceLocator.getScoped(3, 26260, this.injector)).newReceiverBuilder();
        receiverBuilder.addActionReceiver("com.facebook.navigation.tabbar.ui.TAB_BAR_ITEM_TAP", new TabBarTapReceiver(this));
        (this.tabSearchSubscription = receiverBuilder.build()).register();
        Systrace.endSection(8192L);
        // A perf logger is only set up on a first creation (no saved bundle) of the home route,
        // when prefetch state exists and has no pending entries.
        if (((ReactFragment) this).args.getRouteName() == "MarketplaceHomeRoute" && bundle == null && prefetchState != null && prefetchState.pending.isEmpty()) {
            getOrCreatePerfLogger((APAProvider) ServiceLocator.getScoped(4, 25587, this.injector), prefetchState);
        }
        // The tracker is keyed by the tab's launchMarkerId and its key's hash code; adding it to
        // the coordinator is paired with removal in onFragmentDestroy.
        APAProvider trackerProvider = (APAProvider) ServiceLocator.getScoped(9, 26224, this.injector);
        MarketplaceTab tab = MarketplaceTab.INSTANCE;
        LaunchPerfTracker launchPerfTracker = new LaunchPerfTracker(trackerProvider, ((TabTag) tab).launchMarkerId, ((TabTag) tab).key.hashCode());
        this.launchTracker = launchPerfTracker;
        ((PerfMarkerCoordinator) ServiceLocator.getScoped(8, 41427, this.injector)).listeners.add(launchPerfTracker);
        LaunchPerfTracker launchTracker = this.launchTracker;
        // The launch is recorded as "cold" when A1b() returns true and "warm" otherwise.
        if (((Fragment) this).A1b()) {
            launchTracker.state = "cold";
        } else {
            launchTracker.state = "warm";
        }
        // The launch URI is written onto the launch marker only while the tracker has not been
        // flagged resumed.
        if (launchUri != null && !launchTracker.resumed) {
            launchTracker.perfLogger.markerAnnotate(launchTracker.markerId, launchTracker.instanceId, "marketplace_launch_uri", launchUri);
        }
        Systrace.endSection(8192L);
        // The base class runs last, after the launch URI and analytics tag are in the route
        // arguments and the tracker is registered.
        super.onFragmentCreate(bundle);
    }

    /**
     * Uses the tab's launchMarkerId as the tab index, the same value that keys the launch tracker.
     */
    public final int getTabIndex() {
        return ((TabTag) MarketplaceTab.INSTANCE).launchMarkerId;
    }

    /**
     * Matches the instance id given to the launch tracker, since both are the hash code of the
     * tab's key.
     */
    public final Integer getTabHashCode() {
        return Integer.valueOf(((TabTag) MarketplaceTab.INSTANCE).key.hashCode());
    }

    public final void handleDeeplink(Intent intent) {
        // A deeplink is only acted on once a React instance holder exists; with a null intent or
        // no holder, the call is ignored.
        ReactInstanceManager active = ReactFragment.getActiveInstance(this);
        ReactInstanceHolder instanceHolder = active != null ? active.getInstanceHolder() : null;
        if (intent != null && instanceHolder != null) {
            String stringExtra = intent.getStringExtra("marketplace_tab_launch_uri");
            if (stringExtra != null) {
                // The deeplink URI is written onto the launch marker only while the tracker has
                // not been flagged resumed, the same rule as for the launch URI.
                LaunchPerfTracker launchPerfTracker = this.launchTracker;
                if (launchPerfTracker != null && !launchPerfTracker.resumed) {
                    launchPerfTracker.perfLogger.markerAnnotate(launchPerfTracker.markerId, launchPerfTracker.instanceId, "marketplace_deeplink_uri", stringExtra);
                }
                // React receives the new URI as {uri: ...} in a MarketplaceTabRouteChanged event;
                // an intent without the extra sends nothing.
                ReactParams create = NativeMapFactory.create();
                create.putString("uri", stringExtra);
                emitEvent("MarketplaceTabRouteChanged", create);
            }
        }
    }

    public final void configureTitleBar() {
        // Without a context no resources can be read, so the title bar is left unchanged.
        Context context = ((Fragment) this).getContext();
        if (context == null) {
            return;
        }
        NavBarConfigBuilder navBarConfig = new NavBarConfigBuilder();
        TitleConfigBuilder titleBuilder = new TitleConfigBuilder();
        // The title comes from the Marketplace tab's title resource.
        titleBuilder.title = context.getResources().getString(((TabTag) MarketplaceTab.INSTANCE).titleResId);
        ArgumentChecks.checkNotNull(navBarConfig.titleConfig = new TitleConfig(titleBuilder), "titleConfig");
        SearchScopeConfigBuilder searchScopeBuilder = new SearchScopeConfigBuilder();
        // Each optional value set on a builder is paired with adding its field name to that
        // builder's setFields, which is how the built config records which fields were supplied.
        ArgumentChecks.checkNotNull(searchScopeBuilder.searchState = AbrState.PRIMARY, "searchState");
        searchScopeBuilder.setFields.add("searchState");
        searchScopeBuilder.hint = context.getResources().getString(2131893326);
        ArgumentChecks.checkNotNull(navBarConfig.searchScopeConfig = new SearchScopeConfig(searchScopeBuilder), "searchScopeConfig");
        navBarConfig.setFields.add("searchScopeConfig");
        FragmentActivity activity = ((Fragment) this).A0t();
        Intent intentForViewPager;
        if (activity instanceof ViewPagerIntentHost) {
            intentForViewPager = ((ViewPagerIntentHost) activity).getIntentForViewPager();
        } else {
            intentForViewPager = null;
        }
        // The back button appears only when the host intent's key_uri has a showBackButton query
        // parameter that Boolean.parseBoolean accepts, so showBackButton=true shows it while "1",
        // "yes" or a missing parameter leave it hidden.
        boolean showBackButton = false;
        if (intentForViewPager != null) {
            String stringExtra = intentForViewPager.getStringExtra("key_uri");
            if (!Platform.stringIsNullOrEmpty(stringExtra)) {
                String queryParameter = Uri.parse(stringExtra).getQueryParameter("showBackButton");
                if (queryParameter != null) {
                    showBackButton = Boolean.parseBoolean(queryParameter);
                }
            }
        }
        if (showBackButton) {
            BackButtonStateBuilder backButtonBuilder = new BackButtonStateBuilder();
            ArgumentChecks.checkNotNull(backButtonBuilder.state = AbrState.PRIMARY, "backButtonState");
            backButtonBuilder.setFields.add("backButtonState");
            ArgumentChecks.checkNotNull(navBarConfig.backButtonConfig = new BackButtonConfig(backButtonBuilder), "backButtonConfig");
            navBarConfig.setFields.add("backButtonConfig");
        }
        // Either of these two gates selects the branch that builds one action button from the
        // action factory; otherwise the shopping-cart gate is tried.
        MarketplaceGatekeepers gatekeepers = (MarketplaceGatekeepers) ServiceLocator.getScoped(14, 41434, this.injector);
        if (((ExperimentGate) ServiceLocator.getScoped(0, 9875, gatekeepers.injector)).isEnabled(284575943430214L)
                || ((ExperimentGate) ServiceLocator.getScoped(0, 9875, gatekeepers.injector)).isEnabled(289424961251021L)) {
            NavBarActionFactory actionFactory = (NavBarActionFactory) ServiceLocator.getScoped(17, 41436, this.injector);
            ImmutableList.Builder builder = ImmutableList.builder();
            String badgeType;
            // The gates are checked in a fixed order, search, shopping cart, inbox and then
            // activity, and only the first enabled one adds an action, so at most one button is
            // built.
            if (((ExperimentGate) ServiceLocator.getScoped(0, 9875, ((MarketplaceGatekeepers) ServiceLocator.getScoped(4, 41434, actionFactory.injector)).injector)).isEnabled(284575943561288L)) {
                SearchClickAction searchAction = new SearchClickAction(actionFactory, context);
                Drawable drawable = ((IconRenderer) ServiceLocator.getScoped(0, 10406, actionFactory.injector)).getDrawable(context, IconType.SEARCH, IconColor.PRIMARY, IconSizeSpec.MEDIUM);
                NavBarActionBuilder actionBuilder = new NavBarActionBuilder();
                actionBuilder.onClickAction = searchAction;
                ArgumentChecks.checkNotNull(searchAction, "onClickAction");
                actionBuilder.glyphDrawable = drawable;
                ArgumentChecks.checkNotNull(drawable, "glyphDrawable");
                ArgumentChecks.checkNotNull(actionBuilder.talkback = context.getString(2131893334), "actionButtonTalkback");
                builder.add(new NavBarAction(actionBuilder));
                // The search button has no badge, so no badge fetch is started for it.
                badgeType = null;
            } else if (((ExperimentGate) ServiceLocator.getScoped(0, 9875, ((MarketplaceGatekeepers) ServiceLocator.getScoped(4, 41434, actionFactory.injector)).injector)).isEnabled(284575943495751L)) {
                builder.add(NavBarActionFactory.createShoppingCartAction(actionFactory, context));
                // Marks that a shopping-cart badge has to be fetched once the config is built.
                badgeType = "shopping_cart";
            } else if (((ExperimentGate) ServiceLocator.getScoped(0, 9875, ((MarketplaceGatekeepers) ServiceLocator.getScoped(4, 41434, actionFactory.injector)).injector)).isEnabled(289424961185484L)) {
                InboxClickAction inboxAction = new InboxClickAction(actionFactory, context);
                Drawable drawable = ((IconRenderer) ServiceLocator.getScoped(0, 10406, actionFactory.injector)).getDrawable(context, IconType.INBOX, IconColor.PRIMARY, IconSizeSpec.MEDIUM);
                NavBarActionBuilder actionBuilder = new NavBarActionBuilder();
                actionBuilder.onClickAction = inboxAction;
                ArgumentChecks.checkNotNull(inboxAction, "onClickAction");
                actionBuilder.glyphDrawable = drawable;
                ArgumentChecks.checkNotNull(drawable, "glyphDrawable");
                ArgumentChecks.checkNotNull(actionBuilder.talkback = context.getString(2131893319), "actionButtonTalkback");
                builder.add(new NavBarAction(actionBuilder));
                // Marks that an inbox badge has to be fetched once the config is built.
                badgeType = "inbox";
            } else {
                // The activity button shows the stored Marketplace activity badge count; with this
                // gate also off, no action is added and the list stays empty.
                if (((ExperimentGate) ServiceLocator.getScoped(0, 9875, ((MarketplaceGatekeepers) ServiceLocator.getScoped(4, 41434, actionFactory.injector)).injector)).isEnabled(289424961316558L)) {
                    UnseenCountClickAction unseenAction = new UnseenCountClickAction(actionFactory, context);
                    int count = ((BadgeCountStore) ServiceLocator.getScoped(7, 8523, actionFactory.injector)).getCount(BadgeCountKey.MARKETPLACE_ACTIVITY);
                    Drawable drawable = ((IconRenderer) ServiceLocator.getScoped(0, 10406, actionFactory.injector)).getDrawable(context, IconType.ACTIVITY, IconColor.PRIMARY, IconSizeSpec.MEDIUM);
                    NavBarActionBuilder actionBuilder = new NavBarActionBuilder();
                    actionBuilder.badgeCount = count;
                    actionBuilder.onClickAction = unseenAction;
                    ArgumentChecks.checkNotNull(unseenAction, "onClickAction");
                    actionBuilder.glyphDrawable = drawable;
                    ArgumentChecks.checkNotNull(drawable, "glyphDrawable");
                    String quantityString;
                    // The accessibility text depends on the count: a count of 3 picks the plural
                    // resource's form for 3 with 3 filled in, while 0 or a negative count uses a
                    // fixed string.
                    if (count > 0) {
                        quantityString = context.getResources().getQuantityString(2131755219, count, Integer.valueOf(count));
                    } else {
                        quantityString = context.getString(2131893451);
                    }
                    actionBuilder.talkback = quantityString;
                    ArgumentChecks.checkNotNull(quantityString, "actionButtonTalkback");
                    builder.add(new NavBarAction(actionBuilder));
                }
                badgeType = null;
            }
            // The finished config is stored on the action factory; the badge fetch only runs for
            // the shopping-cart and inbox buttons, and the method then continues to the final
            // NavBarConfigurator call with a fresh config wrapper.
            navBarConfig.actions = builder.build();
            NavBarBadgeConfig badgeConfig = actionFactory.config = new NavBarBadgeConfig(navBarConfig);
            if (badgeType != null) {
                ((MarketplaceNavBarBadgeFetcher) ServiceLocator.getScoped(3, 41435, actionFactory.injector)).fetchBadge(badgeType, badgeConfig, this);
            }
        } else if (((MarketplaceGatekeepers) ServiceLocator.getScoped(14, 41434, this.injector)).isShoppingCartEnabled()) {
            // Fallback when neither button gate is on: a single shopping-cart action, with its
            // badge fetched right away.
            NavBarActionFactory actionFactory = (NavBarActionFactory) ServiceLocator.getScoped(17, 41436, this.injector);
            navBarConfig.actions = ImmutableList.of(NavBarActionFactory.createShoppingCartAction(actionFactory, context));
            ((MarketplaceNavBarBadgeFetcher) ServiceLocator.getScoped(3, 41435, actionFactory.injector)).fetchBadge("shopping_cart", new NavBarBadgeConfig(navBarConfig), this);
            // This early return skips the final NavBarConfigurator call, so in this branch the
            // config is only handed to the badge fetcher.
            return;
        }
        ((NavBarConfigurator) ServiceLocator.getScoped(15, 24607, this.injector)).apply(new NavBarBadgeConfig(navBarConfig), this);
    }

    @Override
    public final void onBeforeReactApplicationStart() {
        Systrace.beginSection(8192L, "MarketplaceHomeFragment.onBeforeReactApplicationStart");
        // Two cases: with no instance holder yet, the unseen count is saved now and passed to a
        // listener added to the instance manager; otherwise the native-modules and JS threads have
        // their perf stats reset, each only when present.
        ReactInstanceHolder instanceHolder = getInstanceManager().getInstanceHolder();
        if (instanceHolder == null) {
            int unseenCount = getUnseenCount();
            saveUnseenCount(unseenCount);
            ReactInstanceManager instanceManager = getInstanceManager();
            InstanceListener listener = new InstanceListener(this, unseenCount);
            instanceManager.instanceListeners.add(listener);
        } else {
            MessageQueueThread nativeModulesThread = instanceHolder.nativeModulesThread;
            if (nativeModulesThread != null) {
                nativeModulesThread.resetPerfStats();
            }
            MessageQueueThread jsThread = instanceHolder.jsThread;
            if (jsThread != null) {
                jsThread.resetPerfStats();
            }
        }
        // The base class starts the React application only after the listener or the stats reset
        // is in place.
        super.onBeforeReactApplicationStart();
        Systrace.endSection(8192L);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared after the base pause, so visibility changes while paused are ignored.
        this.resumed = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Set after the base resume, re-enabling the visibility handling in onSetUserVisibleHint.
        this.resumed = true;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle bundle) {
        super.onFragmentViewCreated(view, bundle);
        // Only the home route gets a native view in its container; every other route is left as
        // the base class built it.
        if (((ReactFragment) this).args.getRouteName().equals("MarketplaceHomeRoute")) {
            HomeDataProvider homeDataProvider = (HomeDataProvider) ServiceLocator.getScoped(6, 9135, this.injector);
            FragmentActivity activity = ((Fragment) this).A0t();
            // The hoisted-story data is looked up from the host's view-pager intent, or from null
            // when the host does not supply one.
            MarketplaceHoistedStoryData data = homeDataProvider.getHoistedStoryData(activity instanceof ViewPagerIntentHost
                    ? ((ViewPagerIntentHost) activity).getIntentForViewPager() : null);
            // With data present and this gate on, a hoisted story is shown; with no data, the
            // top-picks gate is checked instead; otherwise the plain loading view is drawn.
            boolean showHoistedStory = data != null
                    && ((ExperimentGate) ServiceLocator.getScoped(7, 9875, this.injector)).isEnabled(289412076349094L);
            if (showHoistedStory) {
                // The root view is cast to FrameLayout, so this route's view must be one; the
                // loader is kept on the fragment for onFragmentDestroy.
                HoistedStoryLoader loader = new HoistedStoryLoader(this.routeProvider, (FrameLayout) view, this);
                this.hoistedStoryLoader = loader;
                if (data != null) {
                    Context context = loader.context;
                    // Without a context the loader is kept but nothing is built or added.
                    if (context != null) {
                        AndroidComponentContext componentContext = new AndroidComponentContext(context);
                        // prepare runs only when the loader has no LithoView yet.
                        if (loader.lithoView == null) {
                            HoistedStoryLoader.prepare(loader);
                        }
                        ((ComponentFactory) ServiceLocator.getScoped(0, 26829, loader.injector)).init(loader.context);
                        ((ComponentFactory) ServiceLocator.getScoped(0, 26829, loader.injector))
                                .setLoggingConfiguration(LoggingConfiguration.newBuilder(loader.getClass().getSimpleName()).build());
                        ScopeState loaderInjector = loader.injector;
                        ((PerfLogger) ServiceLocator.getScoped(3, 41433, loaderInjector)).markPoint("MarketplaceNanoFeedLithoLoadingView_HoistedStory_start");
                        // Builds a section from HoistedStorySupplier with the loader's event
                        // handler and a fixed view id, configured as a vertical, non-scrolling
                        // list with initialPosition set to Integer.MIN_VALUE.
                        ComponentFactory factory = (ComponentFactory) ServiceLocator.getScoped(0, 26829, loaderInjector);
                        ComponentBuilder componentBuilder = factory.createSectionBuilder(componentContext, new HoistedStorySupplier(loader, data));
                        componentBuilder.eventHandler(loader.eventHandler);
                        componentBuilder.layoutHelper((ComponentLayoutHelper) ComponentLayoutHelper.of(componentContext).value);
                        componentBuilder.component.viewId = 2131365973;
                        ComponentOptionsBuilder optionsBuilder = ComponentOptions.newBuilder();
                        optionsBuilder.canScroll = false;
                        optionsBuilder.orientation = 1;
                        optionsBuilder.initialPosition = Integer.MIN_VALUE;
                        componentBuilder.config(optionsBuilder.build());
                        // The created LithoView is stored on the loader and added to its
                        // container, which is the fragment's root view.
                        LithoView lithoView = loader.lithoView = factory.createLithoView(componentBuilder.build());
                        loader.container.addView(lithoView);
                    }
                }
            } else {
                // Top picks are shown only when there is no hoisted-story data and this gate is
                // on.
                boolean showTopPicks = data == null
                        && ((ExperimentGate) ServiceLocator.getScoped(7, 9875, this.injector)).isEnabled(289412076283557L);
                if (showTopPicks) {
                    HoistedStoryLoader loader = new HoistedStoryLoader(this.routeProvider, (FrameLayout) view, this);
                    this.hoistedStoryLoader = loader;
                    Context context = loader.context;
                    if (context != null) {
                        AndroidComponentContext componentContext = new AndroidComponentContext(context);
                        // prepare runs first, then lithoView is checked again on the main thread,
                        // and the loading list is built only if it is still null.
                        if (loader.lithoView == null) {
                            HoistedStoryLoader.prepare(loader);
                            ViewHelper.assertMainThread();
                            if (loader.lithoView == null) {
                                ((ComponentFactory) ServiceLocator.getScoped(0, 26829, loader.injector)).init(loader.context);
                                ((ComponentFactory) ServiceLocator.getScoped(0, 26829, loader.injector))
                                        .setLoggingConfiguration(LoggingConfiguration.newBuilder(loader.getClass().getSimpleName()).build());
                                // The number of loading placeholders equals the stored Marketplace
                                // tab badge count.
                                int indicatorCount = ((BadgeCountStore) ServiceLocator.getScoped(4, 8523, loader.injector)).getCount(BadgeCountKey.MARKETPLACE_TAB);
                                ScopeState loaderInjector = loader.injector;
                                ((PerfLogger) ServiceLocator.getScoped(3, 41433, loaderInjector))
                                        .markPoint("MarketplaceNanoFeedLithoLoadingView_LoadingIndicators_start");
                                ComponentFactory factory = (ComponentFactory) ServiceLocator.getScoped(0, 26829, loaderInjector);
                                // The placeholders form a vertical list laid out in two columns
                                // (spanCount 2), sharing the loader's event handler and the same
                                // view id as the hoisted-story section.
                                ComponentBuilder componentBuilder = factory.createListBuilder(componentContext, new LoadingIndicatorSupplier(loader, indicatorCount),
                                        (ComponentLayoutHelper) ComponentLayoutHelper.of(componentContext).value, false);
                                componentBuilder.eventHandler(loader.eventHandler);
                                componentBuilder.component.viewId = 2131365973;
                                LoadingIndicatorBuilder indicatorBuilder = new LoadingIndicatorBuilder();
                                indicatorBuilder.orientation = 1;
                                indicatorBuilder.spanCount = 2;
                                componentBuilder.config(indicatorBuilder.build());
                                LithoView lithoView = loader.lithoView = factory.createLithoView(componentBuilder.build());
                                loader.container.addView(lithoView);
                            }
                        }
                        // From here the top-picks data is requested; the badge count read next is
                        // handed to TopPicksCallback.
                        ScopeState loaderInjector = loader.injector;
                        ((PerfLogger) ServiceLocator.getScoped(3, 41433, loaderInjector)).markPoint("MarketplaceNanoFeedLithoLoadingView_TopPicksQuery_start");
                        int badgeCount = ((BadgeCountStore) ServiceLocator.getScoped(4, 8523, loaderInjector)).getCount(BadgeCountKey.MARKETPLACE_TAB);
                        HomeDataProvider dataProvider = (HomeDataProvider) ServiceLocator.getScoped(1, 9135, loader.injector);
                        // resultFuture receives the processed top-picks result through
                        // TopPicksFutureCallback; responseFuture, created below, carries the raw
                        // response.
                        SettableFuture resultFuture = SettableFuture.create();
                        HomeDataFetcher fetcher = (HomeDataFetcher) ServiceLocator.getScoped(0, 9136, dataProvider.injector);
                        RelayQueryStore queryStore = (RelayQueryStore) ServiceLocator.getScoped(0, 34245, fetcher.injector);
                        String queryName = fetcher.getQueryName();
                        SettableFuture responseFuture = null;
                        Object cachedResponse = null;
                        // Queries are looked up by the fetcher's query name with default
                        // variables; only the first entry is used, and with none found no response
                        // future is created.
                        List queries = queryStore.findQueries(queryName, HomeDataFetcher.createVariables(null), null);
                        if (queries != null && !queries.isEmpty()) {
                            QueryEntry entry = (QueryEntry) queries.get(0);
                            responseFuture = SettableFuture.create();
                            // Under this config flag, a fresh client-cache entry can answer the
                            // query before any prefetched response.
                            if (((ExperimentConfigReader) fetcher.cacheContext.config).getBoolean(289407781381776L)) {
                                fetcher.perfLogger.markPoint("MarketplaceHomeDataFetcher_getClientCacheData_start");
                                RelayCacheContext cacheContext = fetcher.cacheContext;
                                // Cache keys are the entry's cache key with a "RelayQueryCache:"
                                // prefix.
                                String cacheKey = StringUtils2.concat("RelayQueryCache:", entry.cacheKey);
                                RelayCacheStore cacheStore = cacheContext.store;
                                Systrace.beginSection(8192L, "getItem.sync");
                                // A key that is neither stored nor primed is reported as a debug
                                // warning, but the read still goes ahead.
                                if (!((KeyValueStore) cacheStore.storage).hasKey(cacheKey) && !cacheStore.primedKeys.contains(cacheKey)) {
                                    DebugChecks.warnForClass(RelayCacheStore.class,
                                            StringUtils2.concat("key '", cacheKey, "' wasn't primed before calling getItem!"));
                                }
                                // Missing bytes give a null string; present bytes are decoded with
                                // the platform default charset.
                                byte[] bytes = cacheStore.storage.getBytes(cacheKey);
                                String cachedJson;
                                if (bytes == null) {
                                    cachedJson = null;
                                } else {
                                    Systrace.endSection(8192L);
                                    cachedJson = new String(bytes);
                                }
                                cachedResponse = null;
                                if (cachedJson != null && !cachedJson.isEmpty()) {
                                    try {
                                        // The entry's age is now minus its fetchTime (0 when
                                        // absent), compared with the configured lifetime times
                                        // 1000; with a lifetime of 60 the limit is 60000, so an
                                        // age of 45000 passes and 61000 does not.
                                        long now = cacheContext.clock.now();
                                        JsonNode cacheEntry = (JsonNode) ((JsonParserSource) JsonMapperHolder.get()).getJsonFactory().createParser(cachedJson).readValueAsTree();
                                        // Only use the cached response while it is younger than the configured lifetime (seconds)
                                        if (now - JSONUtil.getLong(cacheEntry.get("fetchTime"), 0L)
                                                <= ((ExperimentConfigReader) cacheContext.config).getLong(570882758740711L) * 1000L) {
                                            // Only the entry's "response" node is kept, serialised
                                            // back to a JSON string.
                                            JsonNode response = cacheEntry.get("response");
                                            if (response != null) {
                                                cachedResponse = response.toString();
                                            }
                                        }
                                    } catch (Exception e) {
                                        // An unparseable entry is logged and treated as a cache
                                        // miss.
                                        Logger3.error("MarketplaceTopPicker", "Error parsing cache data", e);
                                    }
                                }
                                fetcher.perfLogger.markPoint("MarketplaceHomeDataFetcher_getClientCacheData_end");
                            }
                            PromiseImpl promise;
                            // On a cache hit the response future is completed at once, and the
                            // promise gets callbacks that do not touch that future, so a later
                            // prefetched result cannot overwrite it; on a miss the promise's
                            // callbacks wrap responseFuture.
                            if (cachedResponse != null) {
                                ((SettableFuture) responseFuture).set(cachedResponse);
                                promise = new PromiseImpl(new PromiseResolveCallback(), new PromiseRejectCallback());
                            } else {
                                promise = new PromiseImpl(new FutureResolveCallback(responseFuture), new FutureRejectCallback(responseFuture));
                            }
                            // This gate chooses between the chunked PrefetchRegistry and the
                            // RelayPrefetcher for delivering a prefetched response to the promise.
                            if (((ExperimentGate) ServiceLocator.getScoped(1, 9875, fetcher.injector)).isEnabled(290185171249393L)) {
                                PrefetchRegistry registry = (PrefetchRegistry) ServiceLocator.getScoped(2, 32968, fetcher.injector);
                                String queryHash = entry.queryHash;
                                QueryResultListener resultListener = new QueryResultListener(promise);
                                PrefetchedQuery prefetched;
                                // The registry map is read under its own lock; the found query is
                                // then handled under its own lock so chunks and status cannot
                                // change while they are replayed.
                                synchronized (registry.queries) {
                                    prefetched = (PrefetchedQuery) registry.queries.get(queryHash);
                                }
                                if (prefetched != null) {
                                    synchronized (prefetched.lock) {
                                        // Replay the chunks received so far, then finish or wait for the rest
                                        for (String chunk : (List<String>) (List) prefetched.chunks) {
                                            resultListener.onChunk(chunk);
                                        }
                                        int status = prefetched.status;
                                        // Status 1 completes the listener, status 2 delivers the
                                        // stored error, which must be non-null, and any other
                                        // status adds the listener to receive the rest later.
                                        if (status == 1) {
                                            resultListener.onComplete();
                                        } else if (status == 2) {
                                            Throwable error = prefetched.error;
                                            Preconditions.checkNotNull(error);
                                            resultListener.onError(error);
                                        } else {
                                            prefetched.listeners.add(resultListener);
                                        }
                                    }
                                } else {
                                    // An unknown hash is soft-reported and no listener is attached
                                    // for it.
                                    DebugChecks.softReport("RelayChunkedPrefetcher",
                                            StringUtils2.concat("Trying to subscribe to query ", queryHash, " that wasn't prefetched"));
                                }
                            } else {
                                // RelayPrefetcher path: all checks and the hand-off happen under
                                // the prefetcher's lock, so a response cannot arrive between the
                                // lookup and queueing the promise.
                                RelayPrefetcher prefetcher = RelayPrefetcher.getInstance();
                                String queryHash = entry.queryHash;
                                Systrace.beginSection(8192L, StringUtils2.concat("RelayPrefetcher.provideResponseIfAvailable_", queryHash));
                                provide:
                                {
                                    synchronized (prefetcher.lock) {
                                        try {
                                            Set keys = prefetcher.responses.keySet();
                                            // When the exact hash is absent, the hash is split on
                                            // a shared separator and its first part is taken as
                                            // the query ID; a stored key with the same ID prefix
                                            // means the query was prefetched with different
                                            // variables, and an empty first part means the hash is
                                            // malformed.
                                            if (!keys.contains(queryHash)) {
                                                String separator = ConstantStrings.$const$string(301);
                                                String[] parts = queryHash.split(separator);
                                                if (parts.length != 0 && !TextUtils.isEmpty(parts[0])) {
                                                    String queryId = parts[0];
                                                    String prefix = StringUtils2.concat(queryId, separator);
                                                    Iterator iterator = keys.iterator();
                                                    while (iterator.hasNext()) {
                                                        String key = (String) iterator.next();
                                                        if (key.startsWith(prefix)) {
                                                            throw new QueryValidationException(StringUtils2.concat("There is prefetched cached response for query ID ",
                                                                    queryId,
                                                                    ", but with different variables. Expected query hash is ",
                                                                    queryHash, ", but actual is ", key));
                                                        }
                                                    }
                                                } else {
                                                    throw new QueryValidationException(StringUtils2.concat("Query hash ", queryHash, " is malformed"));
                                                }
                                            }
                                        } catch (QueryValidationException e) {
                                            // Validation failures are soft-reported with the hash
                                            // and then ignored, so the lookup below still runs.
                                            Object[] formatArgs = {queryHash};
                                            DebugChecks.softReportFormat(ConstantStrings.$const$string(274), e,
                                                    "Validation failed for query hash %s", formatArgs);
                                        }
                                        prefetcher.pendingRequests.get(queryHash);
                                        // An absent hash, or one mapped to null, queues the
                                        // promise as pending and leaves the labeled block.
                                        if (!prefetcher.responses.containsKey(queryHash) || prefetcher.responses.get(queryHash) == null) {
                                            RelayPrefetcher.addPendingPromise(prefetcher, queryHash, promise);
                                            break provide;
                                        }
                                        // A stored response resolves the promise with its body;
                                        // one without a body rejects it with the server's message,
                                        // or "No error message from server." when that is null.
                                        PrefetchResponse prefetchResponse = (PrefetchResponse) prefetcher.responses.get(queryHash);
                                        String responseBody = prefetchResponse.response;
                                        if (responseBody != null) {
                                            promise.resolve(responseBody);
                                        } else {
                                            String errorMessage = prefetchResponse.errorMessage;
                                            String message = errorMessage == null ? "No error message from server." : errorMessage;
                                            promise.reject(ConstantStrings.$const$string(217), message);
                                        }
                                    }
                                    Systrace.endSection(8192L);
                                }
                            }
                        }
                        // The raw response is processed on the data provider's executor into
                        // resultFuture, and only when a query entry was found.
                        if (responseFuture != null) {
                            FutureCallbacks.addCallback(responseFuture, new TopPicksFutureCallback(dataProvider, resultFuture), dataProvider.executor);
                        }
                        // TopPicksCallback receives the processed result on an executor from the
                        // loader's scope, together with the badge count read earlier.
                        FutureCallbacks.addCallback(resultFuture, new TopPicksCallback(loader, componentContext, badgeCount),
                                (Executor) ServiceLocator.getScoped(2, 34297, loader.injector));
                    }
                } else {
                    // Fallback when neither the hoisted story nor top picks apply: an inflated
                    // loading layout with two divider lines drawn over it.
                    FrameLayout container = (FrameLayout) view;
                    Activity loadingActivity = ((Fragment) this).A0t();
                    PerfMarkerCoordinator coordinator = (PerfMarkerCoordinator) ServiceLocator.getScoped(8, 41427, this.injector);
                    Systrace.beginSection(8192L, "MarketplaceLoadingView.show");
                    if (loadingActivity != null) {
                        // Inflated without attaching, so the dividers can be added first; the view
                        // joins the container further down.
                        View loadingView = loadingActivity.getLayoutInflater().inflate(2132346089, container, false);
                        ViewGroup group = (ViewGroup) loadingView.findViewById(2131366308);
                        // The dividers cross at half the screen width: with a width of 1080,
                        // center is 540, and if dpToPx returns 6, the thickness is 12 and both
                        // offsets are 540 - 6 = 534.
                        int center = ((ScreenInfo) new DisplayMetricsProvider(loadingActivity.getApplicationContext())).getScreenWidth() >> 1;
                        int halfThickness = DensityUtils.dpToPx(loadingActivity, 2.0F);
                        View verticalLine = new View(loadingActivity);
                        ViewBackground.apply(verticalLine, ThemeColors.resolve(loadingActivity, ColorTokens.DIVIDER));
                        int thickness;
                        // The vertical divider spans the full height at leftMargin offset; the
                        // horizontal one below spans the full width at topMargin offset, with the
                        // same thickness.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(thickness = halfThickness << 1, FrameLayout.LayoutParams.MATCH_PARENT);
                        int offset = params.leftMargin = center - halfThickness;
                        group.addView(verticalLine, params);
                        View horizontalLine = new View(loadingActivity);
                        ViewBackground.apply(horizontalLine, ThemeColors.resolve(loadingActivity, ColorTokens.DIVIDER));
                        FrameLayout.LayoutParams horizontalParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, thickness);
                        horizontalParams.topMargin = offset;
                        group.addView(horizontalLine, horizontalParams);
                        // After 500 ms, LoadingViewHideRunnable acts on the divider group.
                        loadingView.postDelayed(new LoadingViewHideRunnable(group, loadingActivity), 500L);
                        container.addView(loadingView);
                        // With tracking enabled, the view's tag is split on ";" into a set, so
                        // "a;b" gives {a, b}; a null tag, or one that yields no tags, records no
                        // entry, and the 15000 ms timeout runnable is posted in either case.
                        if (LoadingViewTracker.enabled) {
                            String tag = (String) loadingView.getTag();
                            Set tags;
                            if (tag == null) {
                                tags = null;
                            } else {
                                tags = new HashSet<>(Arrays.asList(tag.split(";")));
                            }
                            if (tags != null && !tags.isEmpty()) {
                                LoadingViewEntry loadingEntry = new LoadingViewEntry(loadingView, tags, container);
                                LoadingViewTracker.entries.add(loadingEntry);
                                LoadingViewRegistry.tags.put(loadingEntry, tags);
                            }
                            container.postDelayed(new LoadingViewTimeoutRunnable(container, loadingView), 15000L);
                        }
                        // The listener is given the loading view, the perf marker coordinator and
                        // the container, and is added to the coordinator's listener list.
                        LoadingViewListener loadingListener = new LoadingViewListener(loadingView, coordinator, container);
                        coordinator.listeners.add(loadingListener);
                        Systrace.endSection(8192L);
                    }
                }
            }
        }
    }
}
