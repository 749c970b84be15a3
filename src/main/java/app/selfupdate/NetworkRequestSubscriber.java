/*
 * Turns the stream of results from one feed fetch request into calls on the owning controller's
 * callbacks, plus performance markers and analytics events. Each onNext parses one page of results
 * and passes it through the controller. It forwards the cleaned stories and builds up per-request
 * state: the story counters, the first and last cursors, the kept page info and the last
 * freshness. onCompleted and onError then read that state to report final cursors, a terminal
 * state code, timers and logs, so they give complete figures only after the onNext calls for the
 * request. Every service is looked up through ServiceLocator with the owner's injection context,
 * and each callback first asks shouldSkip whether to do nothing at all.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.analytics.structuredlogger.base.USLEBaseEvent;
import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feed.Vpv;
import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.logging.viewport.RecentVpvsHelper;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.feedback.comments.vpv_logging.recent_vpv.RecentCommentVpvsHelper;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLViewer;
import com.facebook.graphql.modelutil.GQLTypeModelWTree;
import com.facebook.graphservice.interfaces.Summary;
import com.facebook.http.protocol.ApiErrorResult;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.tigon.TigonError;
import com.facebook.tigon.TigonErrorException;
import com.google.common.base.ExtraObjectsMethodsForWeb;
import com.google.common.base.Platform;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

/**
 * Handles the responses of a feed request going through the network and notifies the callbacks
 * for further handling of the feed.
 */
public final class NetworkRequestSubscriber implements RequestObserver {

  /**
   * The controller that owns this subscriber. Its injection context resolves every ServiceLocator
   * lookup here, and its callbacks receive the stories, cursors, counts and the completion or
   * error signal.
   */
  public final FreshFeedNetworkController owner;

  /** The request that this subscriber is tracking. */
  public final FeedFetchRequest request;

  /**
   * Parameters the fetch was issued with. Its cursors decide which cursor pair onCompleted
   * reports, clientQueryId keys the registration and most logs, and its prefetch id lists are
   * cleared from the recent-seen stores on completion.
   */
  public final FetchFeedParams fetchParams;

  /**
   * When true and the config flag read in shouldSkip is on, onNext, onCompleted and onError all
   * return at once with no registration, logging or callbacks.
   */
  public boolean suppressed;

  /** The number of fetched stories that were not duplicates. */
  private int newStoryCount;

  /** The number of stories received so far. */
  private int totalFetched;

  /**
   * Cursor of the very first story counted across all pages; it is set once and then kept.
   * endCursor follows the latest counted story. Both stay null until a page with cleaned stories
   * arrives.
   */
  private String startCursor;
  private String endCursor;
  /**
   * Page info from the latest page that passed the check in onNext; hasMorePages reads it together
   * with endCursor.
   */
  private GraphQLPageInfo pageInfo;
  /**
   * Freshness of the most recently processed result. It is null until onNext reaches processing,
   * and FeedFetchResultReporter receives it on completion or error.
   */
  private Freshness lastFreshness;

  /**
   * Only stores references; the counters start at zero and the cursors at null, so the first
   * onNext sees totalFetched == 0 and treats its page as the first.
   */
  public NetworkRequestSubscriber(
      FreshFeedNetworkController owner,
      FeedFetchRequest request,
      FetchFeedParams fetchParams
  ) {
    this.owner = owner;
    this.newStoryCount = 0;
    this.request = request;
    this.fetchParams = fetchParams;
  }

  /**
   * Signal that a fetch for more feed data is complete.
   */
  @Override
  public final void onCompleted() {
    // With suppression active, nothing below runs: no registration, timer, callback or log.
    if (shouldSkip()) {
      return;
    }
    // Registers this subscriber under the client query id before any reporting; onError does the
    // same first step.
    FreshFeedNetworkController.registerSubscriber(owner, fetchParams.clientQueryId, this);
    // createEventBuilder may hand back a no-op builder, so the annotate and report calls cost
    // nothing when the flags are off.
    EventBuilder eventBuilder = createEventBuilder("onCompleted");
    eventBuilder.annotate("total_fetched", totalFetched);
    // The trace section is closed in the finally block, so it stays balanced even when a step
    // below throws.
    Tracer.beginSection("NetworkRequestSubscriber.onCompleted");
    try {
      // Mark the feed loading as completed successfully.
      FeedLoadTimer loadTimer =
          (FeedLoadTimer) ServiceLocator.get(33, 33019, owner.injectionContext);
      // Finishes the load timer with its success state; onError finishes the same timer with
      // errorState instead.
      FeedLoadTimer.finish(loadTimer, loadTimer.successState);
      eventBuilder.report();
      ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
          .logState("FreshFeedNetworkHandler", NetworkLogEvent.NETWORK_COMPLETED);
      ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
          .logTag("FreshFeedNetworkHandler", NetworkLogEvent.NETWORK_COMPLETED.getName());

      // When paging with a before cursor, that cursor is the start and the last received cursor is
      // the end; if no story arrived, the before cursor is used twice. For example, beforeCursor
      // "B" with no stories sends onCursors("B", "B"). With only an after cursor, the accumulated
      // pair is sent, but only once both cursors are known. In any other case no cursors are sent
      // here.
      if (fetchParams.beforeCursor != null) {
        // Send the new cursors back to the callbacks.
        owner.callbacks.onCursors(fetchParams.beforeCursor,
            endCursor == null ? fetchParams.beforeCursor : endCursor);
      } else if (fetchParams.afterCursor != null && fetchParams.beforeCursor == null &&
          startCursor != null && endCursor != null) {
        owner.callbacks.onCursors(startCursor, endCursor);
      }

      // hasMorePages decides from the last cursor and the kept page info whether to signal that
      // the end of the loaded feed was reached.
      if (FreshFeedNetworkController.hasMorePages(owner, endCursor, pageInfo)) {
        owner.callbacks.onEndReached(endCursor);
      }

      // The terminal state is 7 for cacheable fetch reasons and 8 otherwise; onError uses the same
      // mapping. The value also gates the preference write below.
      int newState = request.reason.isCacheable()
          ? 7
          : 8;

      owner.callbacks.onFetchComplete(totalFetched, newState, request);

      // Only cacheable fetches store the current clock time as the last fetch time; the editor's
      // commit call saves the put value.
      if (newState == 7) {
        FeedPrefsHolder prefsHolder =
            (FeedPrefsHolder) ServiceLocator.get(24, 41586, owner.injectionContext);
        long now = ((Clock) ServiceLocator.get(15, 33585, owner.injectionContext)).now();
        PrefsEditor editor = prefsHolder.prefs.edit();
        editor.putLong(FeedPrefKeys.LAST_FETCH_TIME, now);
        editor.commit();
      }

      // Remove prefetch params from recently seen set.
      RecentVpvsHelper recentVpvsHelper =
          (RecentVpvsHelper) ServiceLocator.get(12, 9830, owner.injectionContext);
      // Story ids from the prefetch views sent with this request are dropped from the recent-seen
      // tracker now that the request is done; null or empty ids are skipped.
      ImmutableList<Vpv> prefetchVpvs = fetchParams.prefetchVpvs;
      if (CollectionUtil.isNotEmpty(prefetchVpvs)) {
        RecentVpvsStore vpvsStore =
            (RecentVpvsStore) ServiceLocator.get(0, 41667, recentVpvsHelper.injectionContext);
        if (prefetchVpvs != null) {
          for (Vpv vpv : prefetchVpvs) {
            String storyId = vpv.storyId;
            if (!Platform.stringIsNullOrEmpty(storyId)) {
              vpvsStore.tracker.ids.remove(storyId);
            }
          }
        }
      }
      RecentCommentVpvsHelper recentCommentVpvsHelper =
          (RecentCommentVpvsHelper) ServiceLocator.get(13, 9831, owner.injectionContext);
      // Comment ids get the same removal from the comment tracker. The store is looked up even
      // when the list is null or empty.
      ImmutableList<String> prefetchCommentIds = fetchParams.prefetchCommentIds;
      RecentCommentVpvsStore commentVpvsStore = (RecentCommentVpvsStore) ServiceLocator.get(
          0, 41668, recentCommentVpvsHelper.injectionContext);
      if (prefetchCommentIds != null && !prefetchCommentIds.isEmpty()) {
        for (String commentId : prefetchCommentIds) {
          if (!Platform.stringIsNullOrEmpty(commentId)) {
            commentVpvsStore.tracker.ids.remove(commentId);
          }
        }
      }

      // For cacheable fetches, clear the "waiting for new stories" flag.
      if (request.reason.isCacheable()) {
        ((StoryWaitingState) ServiceLocator.get(10, 41550, owner.injectionContext))
            .setWaitingForNewStories(false);
      }

      // Reports the finished fetch with a null error code and a null description; onError passes
      // the classified code and the throwable's description.
      FeedFetchResultReporter resultReporter =
          (FeedFetchResultReporter) ServiceLocator.get(11, 41605, owner.injectionContext);
      FeedFetchResultReporter.report(
          resultReporter,
          request.reason,
          request.sortMode,
          lastFreshness,
          totalFetched,
          fetchParams.clientQueryId,
          null,
          null);

      FetchMarkers fetchMarkers =
          (FetchMarkers) ServiceLocator.get(21, 41615, owner.injectionContext);
      // Markers and load events are handled only for the NEWS_FEED type. Each tracked marker gets
      // the fetched count annotated and a point added, and then the markers end with action code 2
      // (onError uses 3).
      if (FeedType.NEWS_FEED.equals(request.feedType)) {
        for (int markerId : fetchMarkers.markerIds) {
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, fetchMarkers.injectionContext))
              .markerAnnotate(markerId, "network_result", totalFetched);
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, fetchMarkers.injectionContext))
              .markerPoint(markerId, MarkerPoints.name(16));
        }
        FetchMarkers.endFetchMarkers(fetchMarkers, request, fetchParams, (short) 2, totalFetched);
        FetchMarkers.endSessionMarker(fetchMarkers, fetchParams.unseenState, null);
        EventBuilder resultEvent;
        // An empty result and a non-empty one log different events at levels 5 and 7; only the
        // non-empty one records the received edge count.
        if (totalFetched == 0) {
          resultEvent = ((QuickPerformanceLogger) ServiceLocator.get(0, 41705,
              ((FeedLoadEvents) ServiceLocator.get(2, 41292, fetchMarkers.injectionContext))
                  .injectionContext))
              .markEventBuilder(31653891, "");
          resultEvent.setLevel(5);
        } else {
          resultEvent = ((QuickPerformanceLogger) ServiceLocator.get(0, 41705,
              ((FeedLoadEvents) ServiceLocator.get(2, 41292, fetchMarkers.injectionContext))
                  .injectionContext))
              .markEventBuilder(31653892, "");
          resultEvent.setLevel(7);
          resultEvent.annotate("RECEIVED_EDGES_COUNT", totalFetched);
        }
        FeedLoadEvents.logEvent(resultEvent, fetchParams);
      }

      // Logged only when the story logger is enabled and the event is sampled. The integer
      // arguments are the slots the query id, counts and reason name go into; newStoryCount is the
      // non-duplicate count built in onNext.
      StoryLogger storyLogger = (StoryLogger) ServiceLocator.get(6, 32919, owner.injectionContext);
      String reasonName = request.reason.toString();
      if (storyLogger.enabled) {
        USLEBaseEvent storyEvent = USLEBaseEvent.create(storyLogger.logger, 51);
        if (storyEvent.isSampled()) {
          USLEBaseEvent receivedEvent = storyEvent.setString("client_story_received", 152);
          receivedEvent.setString(fetchParams.clientQueryId, 70);
          receivedEvent.setInt(totalFetched, 47);
          receivedEvent.setInt(newStoryCount, 46);
          receivedEvent.setString(reasonName, 184);
          receivedEvent.log();
        }
      }

      // When the gate is on, logs the upsell counters that onNext accumulated on the shared
      // DesertFeedLogger across all pages.
      if (((DesertFeedGate) ServiceLocator.get(37, 32963, owner.injectionContext)).isEnabled()) {
        DesertFeedLogger desertFeedLogger =
            (DesertFeedLogger) ServiceLocator.get(38, 41622, owner.injectionContext);
        USLEBaseEvent responseEvent = new USLEBaseEvent(
            ((AnalyticsLogger) ServiceLocator.get(1, 34199, desertFeedLogger.injectionContext))
                .getEvent("fb4a_desert_feed_network_response_logging"),
            310);
        if (responseEvent.isSampled()) {
          responseEvent.addBoolean(
              "has_non_reco_after_upsell", desertFeedLogger.mHasNonRecoAfterUpsell);
          responseEvent.addInt("reco_size_after_upsell", desertFeedLogger.mRecoSizeAfterUpsell);
          responseEvent.addInt("reco_size_before_upsell", desertFeedLogger.mRecoSizeBeforeUpsell);
          responseEvent.addInt(
              "upsell_position_in_response", desertFeedLogger.mUpsellPositionInNetworkResponse);
          responseEvent.log();
        }
      }
    } finally {
      Tracer.endSection();
    }
  }

  /**
   * Handle an error of the feed request.
   */
  @Override
  public final void onError(Throwable throwable) {
    // Same suppression check as onCompleted; a skipped error leaves every timer, marker and
    // callback untouched.
    if (shouldSkip()) {
      return;
    }
    FreshFeedNetworkController.registerSubscriber(owner, fetchParams.clientQueryId, this);
    EventBuilder eventBuilder = createEventBuilder("onError");
    eventBuilder.annotate("total_fetched", totalFetched);
    // The throwable's message is recorded both here and in the story event further down.
    eventBuilder.annotate("error_message", throwable.getMessage());
    Tracer.beginSection("NetworkRequestSubscriber.onError");
    try {
      // Mark the feed load as failed.
      FeedLoadTimer loadTimer =
          (FeedLoadTimer) ServiceLocator.get(33, 33019, owner.injectionContext);
      // Finishes the same load timer as onCompleted, but with its error state.
      FeedLoadTimer.finish(loadTimer, loadTimer.errorState);
      eventBuilder.report();
      FeedLogger logger = (FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext);
      NetworkLogEvent errorEvent = NetworkLogEvent.NETWORK_ERROR;
      FeedLogger.logWithMessage(logger, "FreshFeedNetworkHandler", errorEvent, "msg",
          throwable.getMessage(), null, null, null, null, null, null);
      ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
          .logTag("FreshFeedNetworkHandler", errorEvent.getName());

      // Marks the cold start as failed and ends its marker with code 3. getAndSet makes the reset
      // and the state machine call happen only for the call that finds the run still flagged.
      ColdStartTracker coldStartTracker = (ColdStartTracker) ServiceLocator.get(0, 41289,
          ((ColdStartTrackerHolder) ServiceLocator.get(7, 32987, owner.injectionContext))
              .injectionContext);
      coldStartTracker.markerLogger.annotate("feedFetchFailed", true, 0);
      synchronized (coldStartTracker.lock) {
      }
      coldStartTracker.qpl.markerEnd(2293779, (short) 3);
      if (coldStartTracker.coldStartRunning.getAndSet(false)) {
        coldStartTracker.coldStartActive = false;
        coldStartTracker.startupStateMachine.loadIsNotColdStartRunMarker();
      }

      // Same cacheable-to-7, otherwise-to-8 mapping as onCompleted; the error callback also
      // receives the unseen state from the params.
      int newState = request.reason.isCacheable() ? 7
          : 8;
      owner.callbacks.onError(throwable, newState, request, fetchParams.unseenState);

      // A summary carried by the exception is attached to the perf logger under "feed_error";
      // onNext attaches the first page's summary under "feed".
      if (throwable instanceof SummaryException) {
        final Summary summary = ((SummaryException) throwable).summary;
        if (summary != null) {
          ((FeedPerfLogger) ServiceLocator.get(23, 41269, owner.injectionContext))
              .addSummary("feed_error", summary);
        }
      }

      // For cacheable fetches, send an empty page if nothing was fetched yet and clear the
      // "waiting for new stories" flag.
      FetchReason reason = request.reason;
      // A cacheable fetch that counted no stories still sends an empty page, so the callbacks get
      // a page before the waiting flag is cleared. Inside this branch the ternary always yields
      // state 0.
      if (reason.isCacheable()) {
        if (totalFetched == 0) {
          sendStories(ImmutableList.of(), reason.isCacheable() ? 0 : 1);
        }
        ((StoryWaitingState) ServiceLocator.get(10, 41550, owner.injectionContext))
            .setWaitingForNewStories(false);
      }

      FeedFetchResultReporter resultReporter =
          (FeedFetchResultReporter) ServiceLocator.get(11, 41605, owner.injectionContext);
      SortMode sortMode = request.sortMode;
      Freshness freshness = lastFreshness;
      int fetchedCount = totalFetched;
      // The classifier must return a code. checkNotNull throws otherwise, which skips every later
      // step except the finally block.
      ErrorCode errorCode = ErrorClassifier.classify(throwable);
      Preconditions.checkNotNull(errorCode, "error code for %s", throwable);
      // Connection failures and all other errors build different analytics events. Both paths
      // create the shared FeedNetworkEventLogger on first use and post the event to the reporter's
      // handler as message 5, but only when the event says it should log.
      if (errorCode == ErrorCode.CONNECTION_FAILURE) {
        EventLoggerFactory loggerFactory =
            (EventLoggerFactory) ServiceLocator.get(3, 34155, resultReporter.injectionContext);
        if (FeedNetworkEventLogger.instance == null) {
          FeedNetworkEventLogger.instance = new FeedNetworkEventLogger(loggerFactory);
        }
        AnalyticsEvent event = FeedNetworkEventLogger.instance.createEvent(
            EventConfig.create(null, "fb4a_fnl_connection_failure", false));
        if (event.shouldLog()) {
          event.putString("fetch_cause", reason.name());
          // Look for the Tigon error below the wrapping IOExceptions.
          Throwable cause = throwable;
          Throwable current;
          for (current = throwable;
              current instanceof IOException && !(current instanceof TigonErrorException);
              current = current.getCause()) {
          }
          if (current != null) {
            cause = current;
          }
          // Tigon errors contribute their category, domain, domain error code and analytics
          // detail; other throwables contribute only a description.
          if (!(cause instanceof TigonErrorException)) {
            event.putString("message", FeedFetchResultReporter.describe(cause));
          } else {
            TigonError tigonError = ((TigonErrorException) cause).tigonError;
            event.putString("tigon_error_code", Integer.toString(tigonError.mCategory));
            event.putString("domain", tigonError.mErrorDomain);
            String domainErrorCode = Integer.toString(tigonError.mDomainErrorCode);
            event.putString(ExtraObjectsMethodsForWeb.$const$string(577), domainErrorCode);
            event.putString("message", tigonError.mAnalyticsDetail);
          }
          Handler handler = resultReporter.handler;
          handler.sendMessage(handler.obtainMessage(5, event));
        }
      } else {
        EventLoggerFactory loggerFactory =
            (EventLoggerFactory) ServiceLocator.get(3, 34155, resultReporter.injectionContext);
        if (FeedNetworkEventLogger.instance == null) {
          FeedNetworkEventLogger.instance = new FeedNetworkEventLogger(loggerFactory);
        }
        AnalyticsEvent event = FeedNetworkEventLogger.instance.createEvent(
            EventConfig.create(null, "fb4a_fnl_feed_fetch_error", false));
        if (event.shouldLog()) {
          event.putString("fetch_cause", reason.name());
          event.putString("error_code", errorCode.name());
          // API exceptions contribute the server's error code, message, error data and sub code;
          // any other throwable is only described.
          if (!(throwable instanceof ApiException)) {
            event.putString("message", FeedFetchResultReporter.describe(throwable));
          } else {
            ApiErrorResult apiErrorResult = ((ApiException) throwable).getApiErrorResult();
            String apiErrorCode = Integer.toString(apiErrorResult.getErrorCode());
            event.putString(StringConstants.$const$string(341), apiErrorCode);
            event.putString("message", apiErrorResult.getErrorMessage());
            event.putString("extra", apiErrorResult.getErrorData());
            event.putInt("api_error_sub_code", apiErrorResult.mErrorSubCode);
          }
          Handler handler = resultReporter.handler;
          handler.sendMessage(handler.obtainMessage(5, event));
        }
      }
      // Sends the result report with the sort mode, freshness and count captured above, plus the
      // classified error code and description.
      FeedFetchResultReporter.report(
          resultReporter,
          reason,
          sortMode,
          freshness,
          fetchedCount,
          fetchParams.clientQueryId,
          errorCode,
          FeedFetchResultReporter.describe(throwable));

      // Same sampled story event as onCompleted, tagged as an error and carrying the throwable's
      // message.
      StoryLogger storyLogger = (StoryLogger) ServiceLocator.get(6, 32919, owner.injectionContext);
      String errorMessage = throwable.getMessage();
      String reasonName = request.reason.toString();
      if (storyLogger.enabled) {
        USLEBaseEvent storyEvent = USLEBaseEvent.create(storyLogger.logger, 51);
        if (storyEvent.isSampled()) {
          USLEBaseEvent storyErrorEvent = storyEvent.setString("client_story_error", 152);
          storyErrorEvent.setString(fetchParams.clientQueryId, 70);
          storyErrorEvent.setInt(totalFetched, 47);
          storyErrorEvent.setInt(newStoryCount, 46);
          storyErrorEvent.setString(errorMessage, 146);
          storyErrorEvent.setString(reasonName, 184);
          storyErrorEvent.log();
        }
      }

      FetchMarkers fetchMarkers =
          (FetchMarkers) ServiceLocator.get(21, 41615, owner.injectionContext);
      // For NEWS_FEED only: markers end with action code 3, and the load error event is logged at
      // level 5 with the classification, which is computed again here.
      if (FeedType.NEWS_FEED.equals(request.feedType)) {
        for (int markerId : fetchMarkers.markerIds) {
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, fetchMarkers.injectionContext))
              .markerAnnotate(markerId, "network_result", totalFetched);
          ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, fetchMarkers.injectionContext))
              .markerPoint(markerId, MarkerPoints.name(97));
        }
        FetchMarkers.endFetchMarkers(fetchMarkers, request, fetchParams, (short) 3, totalFetched);
        FetchMarkers.endSessionMarker(fetchMarkers, fetchParams.unseenState, null);
        EventBuilder errorEventBuilder = ((QuickPerformanceLogger) ServiceLocator.get(0, 41705,
            ((FeedLoadEvents) ServiceLocator.get(2, 41292, fetchMarkers.injectionContext))
                .injectionContext))
            .markEventBuilder(31653890, "");
        errorEventBuilder.setLevel(5);
        errorEventBuilder.annotate("error", ErrorClassifier.classify(throwable).toString());
        FeedLoadEvents.logEvent(errorEventBuilder, fetchParams);
      }

      ((DesertFeedGate) ServiceLocator.get(37, 32963, owner.injectionContext)).isEnabled();
    } finally {
      Tracer.endSection();
    }
  }

  /**
   * Handles one page of results. It parses and validates the page, logs each raw edge, and
   * processes it through the controller. It then sends stories and updates the counters, cursors,
   * page info, upsell counters, deletions and priming log. Returning early on a null parse or a
   * null story list leaves all accumulated state unchanged.
   */
  @Override
  public final void onNext(Object fetchResultWithSummary) {
    // The argument must be a GraphQLResult; any other type throws ClassCastException before the
    // suppression check.
    final GraphQLResult fetchResult = (GraphQLResult) fetchResultWithSummary;
    if (shouldSkip()) {
      return;
    }
    EventBuilder eventBuilder = createEventBuilder("onNext");
    // The index is the number of stories counted on earlier pages, not a page number.
    eventBuilder.annotate("index", totalFetched);
    Tracer.beginSection("NetworkRequestSubscriber.onNext");
    try {
      // Taken before parsing, so the response point and the data-received markers reflect arrival
      // time rather than the end of processing.
      long networkTime =
          ((MonotonicClock) ServiceLocator.get(16, 7, owner.injectionContext)).now();

      // Parse the result.
      FeedFetchMethod fetchMethod = (FeedFetchMethod) request.method.provider.get();

      // The parser comes from the request's fetch method provider; a fresh provider lookup happens
      // on every page.
      ParsedFeedResult fetchWrapper = fetchMethod.parse(fetchParams, fetchResult);

      // A null parse result is reported as a service exception and ends the call. A null story
      // list only logs a warning and ends it. An empty list logs a warning but continues, so an
      // empty first page of a cacheable fetch can still be sent below.
      if (fetchWrapper == null) {
        ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
            .logState("FreshFeedNetworkHandler", NetworkLogEvent.NETWORK_NEXT_IS_NULL);
        ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
            .logTag("FreshFeedNetworkHandler", NetworkLogEvent.NETWORK_NEXT_IS_NULL.getName());
        FeedFetchResultReporter.reportException(
            (FeedFetchResultReporter) ServiceLocator.get(11, 41605, owner.injectionContext),
            "service_exception",
            "message",
            "fetch_null_result");
        eventBuilder.annotate("error", "null result");
        eventBuilder.report();
        return;
      } else if (fetchWrapper.stories == null) {
        ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
            .logWarning("FreshFeedNetworkHandler", "homeStories.getEdges() is null");
        eventBuilder.report();
        return;
      } else if (fetchWrapper.stories.isEmpty()) {
        ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
            .logWarning("FreshFeedNetworkHandler", "homeStories.getEdges() is empty");
        eventBuilder.annotate("error", "empty edges");
      }
      eventBuilder.report();

      // Logs every raw edge before cleaning, with its dedup key, its cursor, and the node's type
      // name or "null".
      for (GraphQLFeedUnitEdge graphQLFeedUnitEdge : fetchWrapper.stories) {
        ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext)).logEdge(
                "FreshFeedNetworkHandler",
                NetworkLogEvent.NETWORK_NEXT.toString(),
                "dedup",
                graphQLFeedUnitEdge.getDedupKey(),
                "cursor",
                graphQLFeedUnitEdge.getCursor(),
                "unit",
                graphQLFeedUnitEdge.getNode() == null
                    ? "null"
                    : ((TypedGraphQLModel) graphQLFeedUnitEdge.getNode()).getTypeName(),
                "client_query_id",
                fetchParams.clientQueryId,
                null,
                null);

        // Prefetch fetches record one "received" funnel event per edge, not per page.
        if (request.reason == FetchReason.PREFETCH) {
          ((PrefetchTracker) ServiceLocator.get(42, 41737, owner.injectionContext)).recordEvent(
              FunnelEvents.PREFETCH, request.sessionId, "received");
        }

        GQLTypeModelWTree storyBucket = graphQLFeedUnitEdge.getStoryBucket();
        // The instant-feed event is logged only for edges whose bucket has the flag set.
        // is_see_first is true only when the node is a GraphQLStory marked see-first.
        if (storyBucket != null && storyBucket.getBooleanValue(444)) {
          USLEBaseEvent instantFeedRecv = new USLEBaseEvent(
              ((AnalyticsLogger) ServiceLocator.get(29, 34199, owner.injectionContext))
                  .getEvent("instant_feed_recv"),
              509);
          if (instantFeedRecv.isSampled()) {
            boolean isSeeFirst = graphQLFeedUnitEdge.getNode() instanceof GraphQLStory &&
                ((GraphQLStory) graphQLFeedUnitEdge.getNode()).isSeeFirst();
            instantFeedRecv.addBoolean("is_see_first", isSeeFirst);
            instantFeedRecv.log();
          }
        }
      }

      // Process results
      FetchFeedResult result = new FetchFeedResult(
          request.sessionId,
          fetchParams,
          fetchWrapper.stories,
          fetchWrapper.pageInfo,
          Freshness.DEFAULT,
          request.startTimeMs);

      ProcessedFeedPage processedPage = FreshFeedNetworkController.processResult(owner, result);

      GQLTypeModelWTree faviconResult = fetchWrapper.faviconResult;
      ImmutableList<ClientFeedUnitEdge> cleanedEdges = processedPage.stories;
      result = processedPage.result;

      lastFreshness = result.freshness;
      // Read before the counting loop below, so it reflects only earlier pages. Cacheable reasons
      // give 0 on the first page and 6 afterwards; other reasons always give 1. For example, a
      // cacheable second page after 10 stories gives 6.
      boolean isFirstPage = totalFetched == 0;
      int newState = request.reason.isCacheable()
          ? (isFirstPage ? 0 : 6)
          : 1;

      // Send the received stories.
      boolean sentStories = false;
      // The response point, the data-received markers and the summary are recorded only for pages
      // with cleaned stories.
      if (cleanedEdges != null && cleanedEdges.size() > 0) {
        // Mark that the network response was received.
        ((FeedPerfLogger) ServiceLocator.get(23, 41269, owner.injectionContext)).markPointAt(
            "FeedNetwork:ResponseReceived",
            networkTime,
            0);

        // Publish the first page of an initialization fetch right away.
        if (totalFetched == 0 && request.reason == FetchReason.INITIALIZATION) {
          sendStories(cleanedEdges, newState);
          sentStories = true;
        }
        FetchMarkers fetchMarkers =
            (FetchMarkers) ServiceLocator.get(21, 41615, owner.injectionContext);
        if (FeedTypeUtil.isMainFeed(request.feedType)) {
          // The label depends on stories counted, not pages: 0 gives FIRST, 1 gives SECOND, and
          // anything else gives LAST. A first page of 5 stories therefore makes the next page
          // LAST.
          FetchMarkers.markDataReceived(fetchMarkers, request, fetchParams,
              totalFetched != 0
                  ? totalFetched != 1 ? "LAST_DATA_RECEIVED" : "SECOND_DATA_RECEIVED"
                  : "FIRST_DATA_RECEIVED",
              networkTime);
        }

        // Only the first page's request summary is attached.
        if (totalFetched == 0) {
          Summary summary = fetchResult.summary;
          if (summary != null) {
            ((FeedPerfLogger) ServiceLocator.get(23, 41269, owner.injectionContext))
                .addSummary("feed", summary);
          }
        }
      }

      // The controller records the cleaned edges before this subscriber updates its own counters.
      FreshFeedNetworkController.recordStories(owner, cleanedEdges);
      // Notify the callbacks about the story count of the first page.
      if (totalFetched == 0) {
        // Reported while no stories have been counted, so a run of empty pages reports a count
        // each time until stories arrive.
        owner.callbacks.onStoryCount(newState, cleanedEdges == null ? 0 : cleanedEdges.size());
      }

      // Only the first cacheable page, with params that have just an after cursor and a
      // non-default sort mode, settles the holder. The future is set only while pending, then
      // marked done, so later pages cannot overwrite it; lastResult and publish are still updated
      // in cases 1 to 3.
      if (newState == 0) {
        FeedResultFutureHolder futureHolder =
            (FeedResultFutureHolder) ServiceLocator.get(9, 41617, owner.injectionContext);
        FetchFeedParams resultFetchParams = result.fetchFeedParams;
        boolean isAfterCursorOnly =
            resultFetchParams.afterCursor != null && resultFetchParams.beforeCursor == null;
        boolean hasSortMode = resultFetchParams.sortMode != SortMode.DEFAULT;
        if (isAfterCursorOnly && hasSortMode) {
          final BooleanStringPair feedFreshnessResult;
          if (faviconResult != null) {
            // Status 1: the pair is (true, tag) when the unit tag exists and (true, null)
            // otherwise. The future, lastResult and publish all get that same pair.
            switch (faviconResult.getFeedStatus().ordinal()) {
            case 1: {
              final String firstUnitTag = faviconResult.getStringValue(952);

              feedFreshnessResult = (firstUnitTag == null)
                  ? new BooleanStringPair(true, null)
                  : new BooleanStringPair(firstUnitTag != null, firstUnitTag);

              // Only a still pending future receives the result.
              if (futureHolder.pending) {
                futureHolder.future.set(feedFreshnessResult);
                futureHolder.pending = false;
              }
              futureHolder.lastResult = feedFreshnessResult;
              FeedResultFutureHolder.publish(futureHolder, feedFreshnessResult, result);
              break;
            }
            // Status 2: a pending future gets (false, null), while lastResult keeps the pair built
            // from the previous top unit id. publish also gets (false, null).
            case 2: {
              final String previousTopUnitId = faviconResult.getStringValue(952);

              final BooleanStringPair postRefreshResult =
                  previousTopUnitId == null
                      ? new BooleanStringPair(true, null)
                      : new BooleanStringPair(previousTopUnitId != null, previousTopUnitId);

              final BooleanStringPair preRefreshResult = new BooleanStringPair(false, null);

              if (futureHolder.pending) {
                futureHolder.future.set(preRefreshResult);
                futureHolder.pending = false;
              }

              futureHolder.lastResult = postRefreshResult;

              feedFreshnessResult = new BooleanStringPair(false, null);

              FeedResultFutureHolder.publish(futureHolder, feedFreshnessResult, result);
              break;
            }
            // Status 3: the future, lastResult and publish all get (false, null).
            case 3:
              feedFreshnessResult = new BooleanStringPair(false, null);

              if (futureHolder.pending) {
                futureHolder.future.set(feedFreshnessResult);
                futureHolder.pending = false;
              }
              futureHolder.lastResult = feedFreshnessResult;
              FeedResultFutureHolder.publish(futureHolder, feedFreshnessResult, result);
              break;
            // Any other status only fails a still pending future; lastResult and publish are left
            // as they were.
            default:
              if (futureHolder.pending) {
                futureHolder.future.setException(
                    new RuntimeException("Feed response returns unknown result!"));
                futureHolder.pending = false;
              }
              break;
            }
          } else if (futureHolder.pending) {
            futureHolder.future.setException(
                new RuntimeException("Feed response returns empty result!"));
            futureHolder.pending = false;
          }
        }
      }

      // Update the counters and cursors for each received story.
      for (ClientFeedUnitEdge story : cleanedEdges) {
        totalFetched++;
        if (startCursor == null) {
          startCursor = story.getCursor();
        }
        endCursor = story.getCursor();

        VpvFeedTracker vpvFeedTracker =
            (VpvFeedTracker) ServiceLocator.get(17, 41558, owner.injectionContext);
        int position = totalFetched;
        long requestStartTimeMs = request.startTimeMs;
        // When tracking is enabled and a ranking state exists, it receives the receive time, the
        // position and the request start time, each under the state's own lock.
        if (vpvFeedTracker.isEnabled()) {
          StoryRankingState2 rankingState = VpvFeedTracker.getRankingState(vpvFeedTracker, story);
          if (rankingState != null) {
            long receivedTimeMs = vpvFeedTracker.clock.now();
            synchronized (rankingState) {
              rankingState.timestampMs = receivedTimeMs;
            }
            synchronized (rankingState) {
              rankingState.pos = position;
            }
            synchronized (rankingState) {
              rankingState.startTimeMs = requestStartTimeMs;
            }
          }
        }
        // newStoryCount counts only the edges that EdgeDedupeChecker does not report as
        // duplicates.
        boolean isNewStory = !EdgeDedupeChecker.isDuplicate(story);
        if (isNewStory) {
          newStoryCount++;
        }
      }

      // Keep the page info, unless the experiment is on and no stories were received.
      if (fetchWrapper.pageInfo != null) {
        final boolean shouldCheckErrorFeedback =
            ((ExperimentParams) ServiceLocator.get(18, 41548, owner.injectionContext))
                .getBool(282222302397540L, 38);
        if (!shouldCheckErrorFeedback || !cleanedEdges.isEmpty()) {
          pageInfo = fetchWrapper.pageInfo;
        }
      }

      // Stories go out when the page has any, or when nothing has been counted and the state is 0,
      // so an empty first cacheable page still reaches the callbacks. Cursors and the end signal
      // follow only once both cursors are known.
      if (!cleanedEdges.isEmpty() || (totalFetched == 0 && newState == 0)) {
        // Push out the stories unless they were already sent.
        if (!sentStories) {
          sendStories(cleanedEdges, newState);
        }

        // Send the new cursors to the callbacks.
        if (startCursor != null && endCursor != null) {
          owner.callbacks.onCursors(startCursor, endCursor);
          if (FreshFeedNetworkController.hasMorePages(owner, endCursor, pageInfo)) {
            owner.callbacks.onEndReached(endCursor);
          }
        }
      }
      // Walks the raw edges, not the cleaned ones. Edges seen while the upsell position is still
      // -1 count as before-upsell, and later ones as after-upsell. edgeIndex runs on across pages.
      // The upsell edge itself is counted before its position is recorded. For example, [reco,
      // upsell, non-reco] from a fresh logger leaves the position at 1 and marks a non-reco after
      // the upsell.
      if (((DesertFeedGate) ServiceLocator.get(37, 32963, owner.injectionContext)).isEnabled()) {
        DesertFeedLogger desertFeedLogger =
            (DesertFeedLogger) ServiceLocator.get(38, 41622, owner.injectionContext);
        for (GraphQLFeedUnitEdge edge : fetchWrapper.stories) {
          if (desertFeedLogger.mUpsellPositionInNetworkResponse == -1) {
            if (DesertFeedUtil.isReco(edge,
                (DesertFeedGate) ServiceLocator.get(2, 32963, desertFeedLogger.injectionContext))) {
              desertFeedLogger.mRecoSizeBeforeUpsell++;
            } else {
              desertFeedLogger.mNonRecoSizeBeforeUpsell++;
            }
          } else if (DesertFeedUtil.isReco(edge,
              (DesertFeedGate) ServiceLocator.get(2, 32963, desertFeedLogger.injectionContext))) {
            desertFeedLogger.mRecoSizeAfterUpsell++;
          } else {
            desertFeedLogger.mNonRecoSizeAfterUpsell++;
            desertFeedLogger.mHasNonRecoAfterUpsell = true;
          }
          if (DesertFeedUtil.isUpsell(edge)) {
            desertFeedLogger.mUpsellPositionInNetworkResponse = desertFeedLogger.edgeIndex;
          }
          desertFeedLogger.edgeIndex++;
        }
      }

      // Called after stories are sent and counters updated, so the controller sees this page fully
      // applied.
      FreshFeedNetworkController.onFetchDone(owner, request, fetchParams, this);

      // With this flag on, each deleted dedup key is marked deleted in the store. The tracker's
      // count is replaced with the page's total, not added to it.
      if (((MobileConfig) ServiceLocator.get(40, 9875, owner.injectionContext))
          .getBoolean(285585261466869L)) {
        for (String deletedDedupKey : fetchWrapper.deletedKeys) {
          Logger3.warn(
              "FreshFeedNetworkHandler",
              "Jordan: Removing deleted edge with deduplication key '%s'",
              new Object[] {deletedDedupKey});
          ((DedupeKeyStore) ServiceLocator.get(34, 41600, owner.injectionContext))
              .markDeleted(deletedDedupKey, 1);
        }
        DeletedEdgeTracker deletedEdgeTracker =
            (DeletedEdgeTracker) ServiceLocator.get(35, 33128, owner.injectionContext);
        deletedEdgeTracker.deletedCount.set(fetchWrapper.totalDeletedCount);
      }
      // With this flag on, a priming token is read from the viewer's priming info when the root
      // object is a GraphQLViewer, and it is logged only if present.
      if (((MobileConfig) ServiceLocator.get(40, 9875, owner.injectionContext))
          .getBoolean(288935334913029L)) {
        // extract out the priming token
        String primingToken = null;
        if (fetchResult != null && fetchResult.rootObject instanceof GraphQLViewer) {
          GraphQLViewer viewer = (GraphQLViewer) fetchResult.rootObject;
          if (viewer != null) {
            GQLTypeModelWTree primingInfo = viewer.getFeedPrimingInfo();
            if (primingInfo != null) {
              primingToken = primingInfo.getStringValue(766);
            }
          }
        }

        if (primingToken != null) {
          ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext)).logPrimed(
              "FreshFeedNetworkHandler",
              NetworkLogEvent.NETWORK_NEXT.toString(),
              "primingToken",
              primingToken);
          ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext))
              .logTag("FreshFeedNetworkHandler", NetworkLogEvent.NETWORK_NEXT.getName());
          if (fetchParams.beforeCursor == null) {
            FeedTypeUtil.isMainFeed(fetchParams.feedType);
          }
        }
      }
    } finally {
      Tracer.endSection();
    }
  }

  /**
   * Marks a perf point and logs before forwarding; every send carries this subscriber's request
   * along with the stories and state.
   */
  private void sendStories(ImmutableList<ClientFeedUnitEdge> stories, int newState) {
    ((FeedPerfLogger) ServiceLocator.get(23, 41269, owner.injectionContext))
        .markPoint("FeedNetwork:SendStories");
    ((FeedLogger) ServiceLocator.get(5, 41610, owner.injectionContext)).logMessage(
        "FreshFeedNetworkHandler",
        NetworkLogEvent.NETWORK_NEXT.toString(), "sent edges");
    owner.callbacks.onStories(stories, newState, request);
  }

  /**
   * Returns a real event when the first flag is on, or when the second flag is on and no stories
   * have been counted yet. Otherwise it returns the shared no-op builder. The real event is
   * pre-annotated with the callback name, query id, fetch cause and feed type.
   */
  private EventBuilder createEventBuilder(String callback) {
    if (((MobileConfig) ServiceLocator.get(40, 9875, owner.injectionContext))
            .getBoolean(285125698982703L) ||
        (totalFetched == 0 && ((MobileConfig) ServiceLocator.get(40, 9875, owner.injectionContext))
            .getBoolean(285125699179314L))) {
      EventBuilder eventBuilder =
          ((QuickPerformanceLogger) ServiceLocator.get(27, 41705, owner.injectionContext))
              .markEventBuilder(31653910, "");

      eventBuilder.annotate("callback", callback);
      eventBuilder.annotate("client_query_id", fetchParams.clientQueryId);
      eventBuilder.annotate("fetch_cause", fetchParams.fetchCause.name());
      eventBuilder.annotate("feed_type", fetchParams.feedType.toString());
      return eventBuilder;
    }
    return NoOpEventBuilder.INSTANCE;
  }

  /**
   * The config flag is read only when suppressed is true, because && short-circuits.
   */
  private boolean shouldSkip() {
    return suppressed && ((MobileConfig) ServiceLocator.get(40, 9875, owner.injectionContext))
        .getBoolean(285129994146617L);
  }
}
