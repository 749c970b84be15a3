/*
 * Hosts a topic feed screen built on a LithoView. onCreate sets up the scope and picks or
 * generates a session id. It then starts the first fetch on that session's cached loader and
 * builds the feed controller, span layout and render marker. onCreateView inflates the layout and
 * schedules a delayed bind, and renderFeed pushes the page cache into a feed list component.
 * refreshFeed swaps the session's loader and refetches. onDestroy cancels the loader's pending
 * work and clears the session's logging, prefetch and extras state. Services are looked up lazily
 * through ServiceLocator with the shared scopeState, so onCreate must run before any other member
 * uses it.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.analytics.structuredlogger.base.StructuredLogEvent;
import com.facebook.graphql.enums.GraphQLVoyagerEndpointType;
import com.facebook.inject.AssistedProvider;
import com.facebook.litho.LithoView;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.search.logging.api.SearchEntryPoint;
import com.facebook.search.voyager.loader.VoyagerDataPrefetcher;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Platform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Voyager topic feed fragment; the feed is loaded through a {@link VoyagerFeedLoader}
 * and bound to a {@link LithoView}.
 */
public final class VoyagerTopicFeedFragment extends BaseFragment implements AnalyticsAware, ExtrasProvider {
  public static final String __redex_internal_original_name = "com.facebook.search.voyager.fragment.VoyagerTopicFeedFragment";

  /**
   * Passed into each feed list that renderFeed builds.
   */
  public LoadingCallback loadingCallback;

  public LithoView lithoView;

  /**
   * Created in onCreate from an integer gate value. renderFeed copies its pages and current page
   * into every feed list.
   */
  public PageCache pageCache;
  public int pageLimit;

  /**
   * A TopicFeedListener made in onCreate. It is attached to the loader on resume and to the new
   * loader after a refresh.
   */
  private FeedListener feedListener;
  public FeedController feedController;

  /**
   * Holds the grid layout info from onCreate, which is null when the span count is 1 or less.
   */
  private FeedBindingConfig bindingListener;

  /**
   * Created and tagged in onCreate. onPause marks it cancelled.
   */
  public RenderMarker renderMarker;

  /**
   * This session's loader from FeedLoaderCache. refreshFeed replaces it, and onDestroy shuts it
   * down.
   */
  public VoyagerFeedLoader feedState;

  /**
   * Both listeners are handed to every feed list that renderFeed builds.
   */
  private final LoadListener loadListener = new LoadListener(this);
  private final PageListener pageListener = new PageListener(this);

  /**
   * Keys the loader cache, the prefetch session set and session logging. It comes from the
   * arguments or from a fresh UUID.
   */
  public String sessionId;

  /**
   * Its delegate is set in onCreateView to a composite listener that feeds the time-spent tracker.
   */
  public final ScrollTracker scrollTracker = new ScrollTracker();

  /**
   * Created at the start of onCreate. Every ServiceLocator lookup in this class passes it.
   */
  public ScopeState scopeState;

  /**
   * Params of the background container built in onCreateView. renderFeed may attach a shallow copy
   * as the feed header.
   */
  public PlayerParams playerParams;

  public boolean isLoading = false;
  /**
   * Set by refreshFeed once a pull-to-refresh has run.
   */
  public boolean hasRefreshed;
  public String entryPoint;
  public int position;

  /**
   * Read from the arguments (default true) and overridden by saved state. It is written back in
   * onSaveInstanceState.
   */
  private boolean hasShown;

  /**
   * The inverse of hasShown. When true, onPause does nothing beyond super, and onResume only
   * reattaches the listener.
   */
  private boolean skipLifecycle;

  /**
   * Read from the arguments. When true, onCreate skips starting perf tracking and onStart skips
   * the surface-shown call.
   */
  private boolean isPagerEnabled;

  /**
   * Tied to the looper of the thread that constructs the fragment. setUserVisibleHint removes
   * refreshRunnable from it.
   */
  public final Handler handler = new Handler();
  public final Runnable refreshRunnable = new RefreshTask(this);
  public final Runnable prefetchRunnable = new PrefetchTask(this);

  /**
   * Index of the LOAD_SURFACE endpoint, used as the key for perf tracking and request ids.
   */
  public static final int endpointType = EndpointTypes.toIndex(GraphQLVoyagerEndpointType.LOAD_SURFACE);

  /**
   * Binds the feed list to the LithoView, or a placeholder while the experiment is on.
   */
  public static void renderFeed(VoyagerTopicFeedFragment fragment) {
    ScopeState scopeState = fragment.scopeState;
    AndroidComponentContext componentContext =
        ((FeedEnvironment) ServiceLocator.getLazy(0, 26829, scopeState)).componentContext;
    // With no component context from the feed environment nothing is bound, and the view keeps
    // what it showed before.
    if (componentContext == null) {
      return;
    }
    // When this gate is on, a placeholder component is set instead of the feed and the method
    // returns early.
    if (((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getBoolean(290086387591289L)) {
      LithoView view = fragment.lithoView;
      PlaceholderParams placeholder = new PlaceholderParams(componentContext.androidContext);
      PlayerParams params = componentContext.params;
      // The placeholder takes the owner key of the context's current params, if there are any.
      if (params != null) {
        ((PlayerParams) placeholder).ownerGlobalKey = params.globalKey;
      }
      placeholder.style = new PlaceholderStyle();
      view.A0a(placeholder);
      return;
    }
    VoyagerFeedParams feedParams = new VoyagerFeedParams(componentContext.androidContext);
    feedParams.feedController = fragment.feedController;
    PageCache cache = fragment.pageCache;
    // Copying into a new ArrayList keeps later changes to the cache's list out of these params.
    feedParams.pages = new ArrayList<>(cache.pages);
    feedParams.currentPage = fragment.pageCache.currentPage;
    feedParams.loadingCallback = fragment.loadingCallback;
    feedParams.loadListener = fragment.loadListener;
    feedParams.pageListener = fragment.pageListener;
    // This is the same gate that makes onCreateView add the player controller child. Only then is
    // the background params' shallow copy attached as the header.
    if (((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, fragment.scopeState)).gate).getBoolean(2306133095600105581L)) {
      PlayerParams header = fragment.playerParams;
      feedParams.header = header == null ? null : header.makeShallowCopy();
    }
    LithoView view = fragment.lithoView;
    FeedListBuilder builder = FeedListComponent.create(componentContext);
    builder.feedParams(feedParams);
    // The shared scrollTracker and the binding config from onCreate go into every built list.
    builder.scrollTracker(fragment.scrollTracker);
    builder.bindingConfig(fragment.bindingListener);
    view.A0d(builder.build());
  }

  /**
   * Drops the current loader for the session and starts a fresh fetch.
   */
  public static void refreshFeed(VoyagerTopicFeedFragment fragment, String caller) {
    VoyagerPerfTracker perfTracker = (VoyagerPerfTracker) ServiceLocator.getLazy(15, 41183, fragment.scopeState);
    int endpoint = endpointType;
    // A new UUID request id is stored on the perf tracker and registered for this endpoint. The
    // pull-to-refresh event below reads it back from the same store.
    String requestId = perfTracker.requestId = UuidGenerator.generate().toString();
    ((EndpointRequestIds) ServiceLocator.getLazy(0, 41184, perfTracker.scopeState)).setRequestId(endpoint, requestId);
    VoyagerSessionLogger sessionLogger = (VoyagerSessionLogger) ServiceLocator.getLazy(1, 41185, fragment.scopeState);
    EventBuilder eventBuilder =
        ((StructuredLogger) ServiceLocator.getLazy(0, 34199, sessionLogger.scopeState)).createEvent("voyager_pull_to_refresh");
    StructuredLogEvent event = new StructuredLogEvent(eventBuilder, 950);
    // Fields are set and the event logged only when it is sampled.
    if (((LoggableEvent) event).isSampled()) {
      StructuredLogEvent sessionEvent = event.setString(Platform.nullToEmpty(sessionLogger.sessionId), 420);
      ((LoggableEvent) sessionEvent).setLong("endpoint_type", (long) endpoint);
      sessionEvent.setString(((EndpointRequestIds) ServiceLocator.getLazy(3, 41184, sessionLogger.scopeState)).getRequestId(endpoint), 185);
      ((LoggableEvent) sessionEvent).log();
    }
    fragment.hasRefreshed = true;
    // The listener is taken off the current loader before its cache entry is removed. The loader
    // that getLoader returns afterwards becomes feedState and gets the listener.
    fragment.feedState.setFeedListener(null);
    FeedLoaderCache loaderCache = (FeedLoaderCache) ServiceLocator.getLazy(7, 26408, fragment.scopeState);
    loaderCache.loaders.remove(fragment.sessionId);
    (fragment.feedState = ((FeedLoaderCache) ServiceLocator.getLazy(7, 26408, fragment.scopeState)).getLoader(fragment.sessionId))
        .setFeedListener(fragment.feedListener);
    VoyagerFeedLoader loader = fragment.feedState;
    FetchRequestBuilder builder = new FetchRequestBuilder();
    // The refetch is a FIRST fetch for the same session, tagged with the caller string and
    // starting from the new loader's cursor.
    builder.fetchType = AbrState.FIRST;
    builder.sessionId = fragment.sessionId;
    builder.caller = caller;
    builder.cursor = loader.cursor;
    loader.fetch(new FetchRequest(builder));
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with attachToRoot false, since the fragment's host adds the returned view to the
    // container.
    View childView =
        inflater.inflate(2132345587, container, false);

    lithoView = (LithoView) ViewFinder.requireView(childView, 2131368348);

    // The root background comes from the theme's BACKGROUND color for the current context.
    ViewBackgrounds.setBackgroundColor(childView, ThemeColors.resolveColor(getContext(), ThemeColor.BACKGROUND));

    AndroidComponentContext componentContext = lithoView.A0G;

    // With the gate off, the background is a flex-grow container with no child. With it on, the
    // container holds a player controller carrying the owner key and a gate-read config value. In
    // both cases the container's params become playerParams.
    if (!((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getBoolean(2306133095600105581L)) {
      ComponentBuilder backgroundComponent = ContainerComponent.create(componentContext);
      ((BaseComponentBuilder) backgroundComponent).setFlexGrow(1.0f);
      playerParams = backgroundComponent.params;
    } else {
      ComponentBuilder backgroundComponent = ContainerComponent.create(componentContext);
      PlayerControllerParams playerControllerBuilder = new PlayerControllerParams();
      PlayerParams params = componentContext.params;
      if (params != null) {
        ((PlayerParams) playerControllerBuilder).ownerGlobalKey = params.globalKey;
      }
      playerControllerBuilder.configValue =
          ((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).readValue(853036344476719L);
      backgroundComponent.setChild(playerControllerBuilder);
      playerParams = backgroundComponent.params;
    }

    // Scroll events reach the time-spent tracker through this composite listener, which becomes
    // the scroll tracker's delegate.
    CompositeScrollListener scrollListener = new CompositeScrollListener();
    scrollListener.add((TimeSpentTracker) ServiceLocator.getLazy(14, 41200, scopeState));
    ((BaseScrollTracker) scrollTracker).delegate = scrollListener;

    // DelayedBindTask is posted to the view's message queue and runs on the UI thread after 100
    // ms.
    lithoView.postDelayed(
        new DelayedBindTask(this),
        100L);

    // When this gate is on, the search tab anchor's indicator is hidden, if an anchor exists.
    if (((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getBoolean(290086388377733L)) {
      TabAnchor anchor = ((SearchTabState) ServiceLocator.getLazy(19, 10186, scopeState)).anchor;
      if (anchor != null) {
        Indicators.setShown(anchor.indicator, false);
      }
    }

    return childView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Must run on the UI thread. The loader is marked DESTROYED, its retry and fetch futures are
    // cancelled with false and cleared, and its callback is dropped.
    VoyagerFeedLoader feedState = this.feedState;
    ((BatchPinRenderer) ServiceLocator.getLazy(0, 24946, feedState.scopeState)).enforceUiThread("onDestroy must be called on UI thread");
    feedState.lifecycleState = LoaderState.DESTROYED;
    FetchFuture retryFuture = feedState.retryFuture;
    if (retryFuture != null) {
      retryFuture.cancel(false);
      feedState.retryFuture = null;
    }
    FetchFuture fetchFuture = feedState.fetchFuture;
    if (fetchFuture != null) {
      fetchFuture.cancel(false);
      feedState.fetchFuture = null;
    }
    feedState.callback = null;

    // The session logger's fields are reset to their empty values, with startTimeMs set to -1.
    VoyagerSessionLogger sessionLogger =
        (VoyagerSessionLogger) ServiceLocator.getLazy(1, 41185, scopeState);
    sessionLogger.entryPoint = null;
    sessionLogger.sourceModule = null;
    sessionLogger.sessionId = null;
    sessionLogger.startTimeMs = -1L;

    ScopedDataPrefetcherSession scopedDataPrefetcherSession =
        (ScopedDataPrefetcherSession) ServiceLocator.getLazy(9, 25200, scopeState);
    // This session id leaves the prefetch session set that onCreate may have added it to.
    scopedDataPrefetcherSession.sessionIds.remove(sessionId);

    SessionExtrasStore extrasStore =
        (SessionExtrasStore) ServiceLocator.getLazy(2, 41181, scopeState);
    // The extras map is emptied and its depth reset. Each voyager key is then also removed by
    // name.
    extrasStore.extras.clear();
    extrasStore.depth = 0;
    extrasStore.removeExtra("voyager_session_id");
    extrasStore.removeExtra("voyager_topic_ids");
    extrasStore.removeExtra("voyager_chained_content_id");
    extrasStore.removeExtra("voyager_content_tap_id");
    extrasStore.removeExtra("voyager_fetch_id");

    // Strip the session id from the extras of the top context entry.
    ContextStack contextStack = extrasStore.contextStack;
    // Under the stack's lock, a top entry with extras is popped and pushed back as a new
    // ContextEntry. It keeps the same module and start time.
    synchronized (contextStack.lock) {
      if (!contextStack.entries.isEmpty()) {
        ContextEntry entry = (ContextEntry) contextStack.entries.pop();
        Map extras = entry.extras;
        if (extras != null) {
          extras.remove("voyager_session_id");
          contextStack.entries.push(
              new ContextEntry(entry.module, entry.startTime, extras));
        }
      }
    }

    VoyagerDataPrefetcher voyagerDataPrefetcher =
        (VoyagerDataPrefetcher) ServiceLocator.getLazy(4, 9747, scopeState);
    ((BatchPinRenderer) ServiceLocator.getLazy(7, 24946, voyagerDataPrefetcher.scopeState)).assertUiThread();
    // Asserted on the UI thread, the prefetcher is marked stopped. onCreate sets the same flag
    // back to false.
    voyagerDataPrefetcher.stopped = true;

    // Behind this gate, the prefetcher is also released with a constant string argument.
    if (((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getBoolean(2306133095600040044L)) {
      ((VoyagerDataPrefetcher) ServiceLocator.getLazy(4, 9747, scopeState)).release(ExtraObjectsMethodsForWeb.$const$string(552));
    }

    FeedLoaderCache loaderCache =
        (FeedLoaderCache) ServiceLocator.getLazy(7, 26408, scopeState);
    // The session's loader leaves the cache, and the perf tracker is flagged destroyed.
    loaderCache.loaders.remove(sessionId);

    VoyagerPerfTracker perfTracker =
        (VoyagerPerfTracker) ServiceLocator.getLazy(15, 41183, scopeState);
    perfTracker.destroyed = true;

  }

  @Override
  public void onStart() {
    super.onStart();
    // Pager-hosted fragments skip this call, matching the skipped startTracking in onCreate.
    if (!isPagerEnabled) {
      ((VoyagerPerfTracker) ServiceLocator.getLazy(15, 41183, scopeState)).onSurfaceShown(endpointType);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // On re-creation, onCreate reads this key from the saved state and it overrides the argument
    // value.
    outState.putBoolean("voyager_arg_has_shown", hasShown);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Becoming visible cancels any refreshRunnable still waiting on handler.
    if (isVisibleToUser) {
      handler.removeCallbacks(refreshRunnable);
    }
  }

  public String getAnalyticsName() {
    return "graph_search_voyager_null_state";
  }

  /**
   * Only the topic and chained-content keys are removed by name, so voyager_session_id and the
   * fetch keys stay in the store. onDestroy removes those as well.
   */
  @Override
  public void clearSessionState() {
    SessionExtrasStore extrasStore =
        (SessionExtrasStore) ServiceLocator.getLazy(2, 41181, scopeState);
    extrasStore.extras.clear();
    extrasStore.depth = 0;
    extrasStore.removeExtra("voyager_topic_ids");
    extrasStore.removeExtra("voyager_chained_content_id");

    super.clearSessionState();
  }

  /**
   * A new empty map is returned on each call.
   */
  public Map getRequestHeaders() {
    return new HashMap<>();
  }

  @Override
  public void onPause() {
    super.onPause();
    // Fragments created with hasShown false do no pause work.
    if (skipLifecycle) {
      return;
    }

    // The render marker is cancelled with the reason "onPause", if one was created.
    if (renderMarker != null) {
      renderMarker.markCancelled("onPause");
    }

    // The marker is ended only while it is on, so a pause with no open marker ends nothing.
    if (((QuickPerformanceLogger) ServiceLocator.getLazy(16, 41705, scopeState)).isMarkerOn(458826)) {
      ((QuickPerformanceLogger) ServiceLocator.getLazy(16, 41705, scopeState)).markerEnd(458826, (short) 4);
    }

    // Each tracked unit logs the current time minus its start time; for example, a start of 1000
    // and a now of 4500 log 3500. Then all start times are cleared.
    TimeSpentTracker timeSpentTracker =
        (TimeSpentTracker) ServiceLocator.getLazy(14, 41200, scopeState);
    long now = ((Clock) ServiceLocator.getLazy(3, 33585, timeSpentTracker.scopeState)).now();
    for (Map.Entry<FeedUnitKey, Long> entry : timeSpentTracker.startTimes.entrySet()) {
      long elapsedTime = now - entry.getValue();
      ((TimeSpentLogger) ServiceLocator.getLazy(2, 41186, timeSpentTracker.scopeState)).logTimeSpent(entry.getKey(), elapsedTime);
    }
    timeSpentTracker.startTimes.clear();

    // onResume passes true to this same call.
    lithoView.A0g(false);

    AutoplayState autoplayState = (AutoplayState) ServiceLocator.getLazy(10, 32920, scopeState);
    // Autoplay is switched off under the state's own monitor. onResume switches it back on the
    // same way.
    synchronized (autoplayState) {
      autoplayState.active = false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // When lifecycle work is skipped, resume only reattaches the feed listener to the loader.
    if (skipLifecycle) {
      if (!hasShown) {
        VoyagerFeedLoader loader = this.feedState;
        loader.setFeedListener(feedListener);
      }
      return;
    }

    lithoView.A0g(true);
    feedState.setFeedListener(feedListener);

    AutoplayState autoplayState = (AutoplayState) ServiceLocator.getLazy(10, 32920, scopeState);
    synchronized (autoplayState) {
      autoplayState.active = true;
    }

    // The onboarding tooltip needs this gate on, a tab anchor present and an eligible topic-feed
    // interstitial. Any missing piece ends the method.
    if (!((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getBoolean(290086390868129L)) {
      return;
    }

    SearchTabState tabState = (SearchTabState) ServiceLocator.getLazy(19, 10186, scopeState);
    TabAnchor anchor = tabState.anchor;
    if (anchor == null) {
      return;
    }

    TopicFeedNux nux = (TopicFeedNux) ((InterstitialManager) ServiceLocator.getLazy(18, 34262, scopeState))
        .getEligibleInterstitial(TopicFeedNux.TRIGGER, TopicFeedNux.class);
    if (nux == null) {
      return;
    }

    // The tooltip gets body text, alignment and the -1 duration, then is anchored to the tab with
    // offsets 100 and 0 and shown.
    NuxTooltip onBoardingTooltipBuilder =
        new NuxTooltip(getContext(), 2);
    onBoardingTooltipBuilder.setAlignment(AbrState.SECOND, true);
    onBoardingTooltipBuilder.setBodyText(2131898332);
    onBoardingTooltipBuilder.setDuration(-1);
    ((BaseTooltip) onBoardingTooltipBuilder).setAnchor(anchor, 100, 0);
    ((BaseTooltip) onBoardingTooltipBuilder).show();
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Context sourceContext = getContext();
    // scopeState must exist before any ServiceLocator lookup below.
    scopeState = new ScopeState(22, ServiceLocator.get(sourceContext));
    // Missing arguments are treated as an empty bundle, so every getter below returns its default.
    Bundle bundle = super.mArguments != null ? super.mArguments : Bundle.EMPTY;

    // hasShown defaults to true, and a saved value, when present, replaces the argument value.
    boolean hasShown = bundle.getBoolean("voyager_arg_has_shown", true);
    this.hasShown = hasShown;
    if (savedInstanceState != null) {
      hasShown = savedInstanceState.getBoolean("voyager_arg_has_shown", hasShown);
      this.hasShown = hasShown;
    }

    // Stores isPagerEnabled and starts perf tracking for the endpoint only when it is false.
    if (!(isPagerEnabled = bundle.getBoolean("voyager_arg_is_pager_enabled", false))) {

      VoyagerPerfTracker perfTracker =
          (VoyagerPerfTracker) ServiceLocator.getLazy(15, 41183, scopeState);
      perfTracker.startTracking(endpointType);
    }

    // A session id from the arguments is reused. Otherwise a fresh UUID is generated and
    // registered with the prefetch session.
    String string = bundle.getString(SearchStrings.$const$string(863), null);
    if (string == null) {
      ScopedDataPrefetcherSession scopedDataPrefetcherSession =
          (ScopedDataPrefetcherSession) ServiceLocator.getLazy(9, 25200, scopeState);
      string = UuidGenerator.generate().toString();
      scopedDataPrefetcherSession.sessionIds.add(string);
    }
    sessionId = string;

    // The loader for this id comes from the cache. Its initial FIRST fetch, tagged FIRST_CALL,
    // starts here before any view exists.
    feedState =
        ((FeedLoaderCache) ServiceLocator.getLazy(7, 26408, scopeState)).getLoader(string);
    FetchRequestBuilder builder = new FetchRequestBuilder();
    builder.fetchType = AbrState.FIRST;
    builder.isInitialFetch = true;
    builder.sessionId = sessionId;
    builder.caller = "FIRST_CALL";
    builder.cursor = feedState.cursor;
    feedState.fetch(new FetchRequest(builder));

    String string2Local;
    // The entry point comes from the parcelable when present, otherwise from a string argument.
    // Either may leave it null.
    SearchEntryPoint parcelable = (SearchEntryPoint) bundle.getParcelable(ExtraObjectsMethodsForWeb.$const$string(108));
    if (parcelable != null) {
      string2Local = parcelable.entryPoint;
    } else {
      string2Local = bundle.getString(FeedStrings.$const$string(5), null);
    }
    entryPoint = string2Local;

    position = 0;

    RenderMarker renderMarker =
        ((MarkerFactory) ServiceLocator.getLazy(5, 34256, scopeState)).createMarker(458816);

    // One integer gate value sets the query's cache TTL in hours and is also logged as cache_ttl.
    int boxCount =
        (int) ((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getLong(571561362918446L);
    TimeUnit timeUnit = TimeUnit.HOURS;
    renderMarker.setQueryCacheTtl("FetchVoyagerDataQuery", boxCount, timeUnit);

    MarkerEditor extras = renderMarker.edit();
    extras.putString("entry_point", Platform.nullToEmpty(entryPoint));
    extras.putInt("cache_ttl", boxCount);
    extras.putString("voyager_session_id", sessionId);

    ScopeState cacheScope = ((VoyagerCacheState) ServiceLocator.getLazy(11, 9746, scopeState)).scopeState;
    // The stored cache write time from shared preferences, or 0 when unset, goes into the marker
    // extras.
    extras.putLong("cache_w_time",
        ((FbSharedPreferences) ServiceLocator.getLazy(0, 34166, cacheScope))
            .getLong(((VoyagerPrefKeys) ServiceLocator.getLazy(2, 9743, cacheScope)).cacheWriteTimeKey, 0L));

    extras.commit();

    this.renderMarker = renderMarker;

    VoyagerDataPrefetcher voyagerDataPrefetcher =
        (VoyagerDataPrefetcher) ServiceLocator.getLazy(4, 9747, scopeState);
    ((BatchPinRenderer) ServiceLocator.getLazy(7, 24946, voyagerDataPrefetcher.scopeState)).assertUiThread();
    // Asserted on the UI thread, the prefetcher's stopped flag is cleared, undoing what onDestroy
    // sets.
    voyagerDataPrefetcher.stopped = false;

    this.pageCache =
        new PageCache((int) ((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getLong(571561366522937L));

    boolean hasShown2 = this.hasShown;
    // skipLifecycle becomes the inverse of hasShown. The session start logging below runs only for
    // a shown fragment.
    if (!(skipLifecycle = !hasShown2)) {

      VoyagerSessionLogger sessionLogger =
          (VoyagerSessionLogger) ServiceLocator.getLazy(1, 41185, scopeState);
      String sessionEntryPoint = this.entryPoint;
      sessionLogger.entryPoint = sessionEntryPoint;
      sessionLogger.sourceModule = ((NavigationTracker) ServiceLocator.getLazy(3, 34188, scopeState)).getCurrentModule();
      sessionLogger.sessionId = this.sessionId;
      // Uses the same -1 start time that onDestroy writes.
      sessionLogger.startTimeMs = -1L;

      MarkerHolder markerHolder = (MarkerHolder) ServiceLocator.getLazy(2, 41202, sessionLogger.scopeState);
      MarkerEditor voyagerExtras;
      // Under the holder's lock, a missing marker gives a no-op editor, so the puts below need no
      // null check.
      synchronized (markerHolder) {
        RenderMarker renderMarker2 = markerHolder.marker;
        if (renderMarker2 != null) {
          voyagerExtras = renderMarker2.edit();
        } else {
          voyagerExtras = NoOpMarkerEditor.INSTANCE;
        }
      }

      voyagerExtras.putString("voyager", "true");
      // A null entry point is written as an empty string.
      voyagerExtras.putString("entry_point", sessionEntryPoint == null ? "" : sessionEntryPoint);
      voyagerExtras.addPoint("voyager_fragment_creation");
      voyagerExtras.commit();

      EventBuilder eventBuilder =
          ((StructuredLogger) ServiceLocator.getLazy(0, 34199, sessionLogger.scopeState)).createEvent("voyager_start_session");
      StructuredLogEvent event = new StructuredLogEvent(eventBuilder, 952);
      // The start event is filled and logged only when sampled, and the source module is added
      // only when it is known.
      if (((LoggableEvent) event).isSampled()) {
        StructuredLogEvent sessionEvent = event.setString(Platform.nullToEmpty(sessionLogger.entryPoint), 140);
        sessionEvent.setString(Platform.nullToEmpty(sessionLogger.sessionId), 420);
        sessionEvent.setString("LOAD_SURFACE", 135);
        sessionEvent.setString(((EndpointRequestIds) ServiceLocator.getLazy(3, 41184, sessionLogger.scopeState)).getRequestId(VoyagerSessionLogger.endpointType), 185);
        String sourceModule = sessionLogger.sourceModule;
        if (sourceModule != null) {
          sessionEvent.setString(sourceModule, 527);
        }
        ((LoggableEvent) sessionEvent).log();
      }

      ((SessionExtrasStore) ServiceLocator.getLazy(2, 41181, scopeState)).putExtra("voyager_session_id", sessionId);
    }

    ((FeedEnvironment) ServiceLocator.getLazy(0, 26829, scopeState)).initialize(getContext());
    // The feed environment is initialized with the context first, then its lifecycle observer is
    // registered on this fragment.
    addLifecycleObserver(((FeedEnvironment) ServiceLocator.getLazy(0, 26829, scopeState)).lifecycleObserver);

    this.feedListener = new TopicFeedListener(this);

    // pageLimit comes from one gate value. The same local is then reused for a span count from a
    // second gate value.
    int workerThreadCount = (int) ((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getLong(571561367637052L);
    this.pageLimit = workerThreadCount;

    workerThreadCount = (int) ((GatekeeperStore) ((ExperimentGateHolder) ServiceLocator.getLazy(6, 26409, scopeState)).gate).getLong(571561366588474L);

    BindingConfigBuilder configBuilder = BindingConfigs.newBuilder();
    GridLayoutInfo maxSpanLookup = null;
    // A span count above 1 builds non-reversed grid info; for example, 2 gives SpanConfig(2, 2,
    // -4). A count of 1 or less leaves the grid info null.
    if (workerThreadCount > 1) {
      GridLayoutInfoBuilder spanSizeLookup =
          GridLayoutInfo.newBuilder();
      spanSizeLookup.reverseLayout = false;
      spanSizeLookup.setSpanConfig(new SpanConfig(workerThreadCount, workerThreadCount, -4));
      maxSpanLookup = spanSizeLookup.build();
    }
    configBuilder.gridLayoutInfo = maxSpanLookup;
    this.bindingListener = configBuilder.build();

    // The assisted factory builds the controller with prefetchRunnable passed in two slots, a null
    // between them, the TOPIC_FEED type and a callback bound to this fragment.
    this.feedController = ((AssistedProvider)
        ServiceLocator.getLazy(
            21,
            25914,
            this.scopeState)).createFeedController(
                getContext(),
                new FeedControllerOptions(),
                this.prefetchRunnable,
                null,
                this.prefetchRunnable,
                FeedType.TOPIC_FEED,
                new FeedControllerCallback(this));
  }
}
