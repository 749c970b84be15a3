/*
 * Hosts a Voyager endpoint as a Litho sections surface. onCreate builds a scope, reads the
 * launching activity's intent extras through restoreState, turns them into VoyagerEndpointProps,
 * attaches a SectionsController, and registers the fragment in VoyagerStateHolder so
 * VoyagerEndpointHandler can refresh it in place. onCreateView and onViewCreated use
 * sectionsController, so they rely on onCreate having run first. onDestroy clears the holder and
 * the shared VoyagerTopicState. The lifecycle callbacks also feed loggers: onStop records topic
 * ids and the chained content id in ContentTapTracker, and onPause and onDestroy end all open
 * instances of one QuickPerformanceLogger marker.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.litho.LithoView;
import com.facebook.litho.sections.fb.fragment.LoggingConfiguration;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.google.common.base.Platform;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment that shows a Voyager endpoint (topic or content chaining) in a Litho sections surface,
 * built from the endpoint values passed in the launching intent.
 */
public final class VoyagerEndpointFragment extends BaseFragment implements LoggableFragment, SurfaceConfigurable {
    public static final String __redex_internal_original_name = "com.facebook.search.voyager.fragment.VoyagerEndpointConnectionFragment";

    /**
     * Set in restoreState by joining sourceName, ":" and endpointName. getCacheKey returns it.
     */
    private String cacheKey;
    public String contentData;
    public String contentId;
    public String endpointName;
    public String entrypointSurface;
    public ScopeState injector;
    private LithoView lithoView;
    public boolean loaded = false;
    /**
     * Stored in VoyagerStateHolder at the end of onCreate, which is how VoyagerEndpointHandler
     * reaches this fragment on a refresh.
     */
    private final VoyagerFragmentRef fragmentRef = new VoyagerFragmentRef(this);
    public SectionsController sectionsController;
    public String sessionId;
    public String sourceName;
    public String topicData;
    public String topicId;
    private String topicTitle;
    public String typeaheadSessionId;
    private RenderMarker voyagerLogger;

    public final Map getLoggingExtras() {
        return new HashMap();
    }

    /**
     * Called from onCreate with the intent extras and again by VoyagerEndpointHandler with a new
     * bundle, so every field it sets is overwritten on each call. It needs fragment.injector to be
     * set already, because it resolves services from it. Missing string keys become empty strings.
     */
    public static void restoreState(VoyagerEndpointFragment fragment, Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Invalid Voyager endpoint fragment state. Null extras.");
        }

        // The loading state may be absent. Both uses below are guarded.
        LoadingState loadingState = (LoadingState) ((LoadingStateProvider) ServiceLocator.get(0, 10182, fragment.injector)).get();

        if (loadingState != null) {
            loadingState.setLoading(false);
        }

        // The session id comes from SessionIdProvider. The SESSION_ID entry of the bundle is not
        // read here.
        fragment.sessionId = ((SessionIdProvider) ServiceLocator.get(3, 25200, fragment.injector)).getSessionId();
        // A missing ENDPOINT_TYPE selects NAMES[0]. An index outside NAMES throws
        // ArrayIndexOutOfBoundsException.
        fragment.endpointName = VoyagerEndpointTypes.NAMES[bundle.getInt("ENDPOINT_TYPE", 0)];
        // The key is built before key_uri can switch endpointName to CONTENT_CHAINING, so it keeps
        // the endpoint name from the bundle.
        fragment.cacheKey = StringUtils2.join(fragment.sourceName, ":", fragment.endpointName);
        fragment.topicId = bundle.getString("TOPIC_ID", "");
        fragment.topicData = bundle.getString("TOPIC_DATA", "");
        fragment.contentId = bundle.getString("CONTENT_ID", "");
        fragment.contentData = bundle.getString("CONTENT_DATA", "");
        fragment.entrypointSurface = bundle.getString("ENTRYPOINT_SURFACE", "");
        fragment.typeaheadSessionId = bundle.getString("TYPEAHEAD_SESSION_ID", "");
        // Store the topic title into the fragment's state
        fragment.topicTitle = bundle.getString("TOPIC_TITLE", "");
        bundle.getInt("TOPIC_INDEX", -1);

        String keyUri = bundle.getString("key_uri", "");

        // A key_uri switches to content chaining and supplies the content id and entry point surface
        if (!keyUri.isEmpty()) {
            fragment.endpointName = "CONTENT_CHAINING";
            // Missing query parameters become empty strings that replace the bundle's values. For
            // a key_uri carrying only content_id=42, contentId becomes "42" and entrypointSurface
            // becomes "". Topic id and topic data keep their bundle values.
            Uri uri = UriParser.parse(keyUri);
            String contentId = uri.getQueryParameter("content_id");
            String entrypointSurface = uri.getQueryParameter(ConstantStrings.$const$string(5));
            fragment.contentId = contentId == null ? "" : contentId;
            fragment.entrypointSurface = entrypointSurface == null ? "" : entrypointSurface;
        }

        String topicTitle = fragment.topicTitle;

        // Show the topic title, or an empty one
        if (loadingState != null) {
            if (Platform.stringIsNullOrEmpty(topicTitle)) {
                loadingState.setTitle("");
            } else {
                loadingState.setTitle(topicTitle);
            }
        }
    }

    @Override
    public final String getCacheKey() {
        return this.cacheKey;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedState) {
        // The layout is inflated without attaching to the parent. A new LithoView from
        // sectionsController is added to the container found in it.
        View view = layoutInflater.inflate(2132345586, viewGroup, false);
        this.lithoView = this.sectionsController.createLithoView(this.A0t());
        ((ViewGroup) ViewUtils.findViewById(view, 2131370472)).addView(this.lithoView);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((VoyagerStateHolder) ServiceLocator.get(6, 41180, injector)).callbackHolder = null;

        // Resets the same four fields that VoyagerEndpointHandler clears when it gets no player
        // config.
        VoyagerTopicState topicState = (VoyagerTopicState) ServiceLocator.get(10, 41179, injector);
        topicState.endpointRef = null;
        topicState.currentContentId = null;
        topicState.topicModel = null;
        topicState.dataSource = null;

        ((QuickPerformanceLogger) ServiceLocator.get(13, 41705, injector)).endAllInstancesOfMarker(458826, (short) 4);
    }

    @Override
    public final void onDestroyView() {
        // onPause and onResume check for null, so they are safe to call once the view is gone.
        this.lithoView = null;
        super.onDestroyView();
    }

    @Override
    public final void logPause() {
        // The event is logged before the superclass logging runs.
        ContentTapTracker contentTapTracker = (ContentTapTracker) ServiceLocator.get(2, 41181, this.injector);
        contentTapTracker.logEvent("voyager_content_tap_id");
        super.logPause();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.lithoView != null) {
            this.lithoView.A0g(false);
        }

        if (this.voyagerLogger != null) {
            this.voyagerLogger.endSection("onPause");
        }

        ((QuickPerformanceLogger) ServiceLocator.get(13, 41705, this.injector)).endAllInstancesOfMarker(458826, (short) 4);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.lithoView != null) {
            this.lithoView.A0g(true);
        }

        ChainingMarkerTracker chainingMarkerTracker = (ChainingMarkerTracker) ServiceLocator.get(14, 8505, this.injector);

        // A marker point is added only while that marker is running.
        if (((QuickPerformanceLogger) ServiceLocator.get(0, 41705, chainingMarkerTracker.scopeState)).isMarkerOn(458828)) {
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, chainingMarkerTracker.scopeState)).markerPoint(458828, "voyager_chaining_shown");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((EndpointLogger) ServiceLocator.get(12, 41183, this.injector)).startLogging(VoyagerEndpointTypes.nameIndex(this.endpointName));
    }

    @Override
    public final void onStop() {
        // Keeps the tracker's ordered topic ids consistent with back navigation. Say the map is
        // {A=0, B=1} with nextIndex 2, and B comes last in its key set. Stopping on A removes B
        // and sets nextIndex to 1. Stopping on a new topic C adds C=2 and sets nextIndex to 3. At
        // most one entry is removed per stop.
        ContentTapTracker tracker = (ContentTapTracker) ServiceLocator.get(2, 41181, this.injector);
        String topicId = this.topicId;
        String contentId = this.contentId;

        if (!Platform.stringIsNullOrEmpty(topicId)) {

            if (!tracker.topicIndexes.isEmpty()) {
                Integer topicIndex = (Integer) tracker.topicIndexes.get(topicId);

                if (topicIndex != null) {
                    String lastKey;
                    if (tracker.topicIndexes.isEmpty()) {
                        lastKey = null;
                    } else {
                        lastKey = (String) tracker.topicIndexes.keySet().toArray()[tracker.topicIndexes.size() - 1];
                    }

                    if (lastKey != null) {
                        Integer lastIndex = (Integer) tracker.topicIndexes.get(lastKey);

                        if (lastIndex != null) {
                            // An entry is dropped only when the last key's index is greater than
                            // that of the current topic. Serialized ids are logged whenever the
                            // last key has an index.
                            if (lastIndex > topicIndex) {
                                tracker.topicIndexes.remove(lastKey);
                                tracker.nextIndex--;
                            }

                            tracker.logValue("voyager_topic_ids", ContentTapTracker.serializeTopicIds(tracker));
                        }
                    }
                }

            }

            // A topic seen for the first time gets the next index. nextIndex grows only here and
            // shrinks only in the removal above.
            if (tracker.topicIndexes.get(topicId) == null) {
                tracker.topicIndexes.put(topicId, tracker.nextIndex++);
                tracker.logValue("voyager_topic_ids", ContentTapTracker.serializeTopicIds(tracker));
            }

        }

        // The content id is logged only when it is non-empty.
        if (!Platform.stringIsNullOrEmpty(contentId)) {
            tracker.logValue("voyager_chained_content_id", contentId);
        }

        // This event is logged on every stop, before the superclass runs.
        tracker.logEvent("voyager_content_tap_id");
        super.onStop();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        VoyagerRefreshListener refreshListener = new VoyagerRefreshListener(this);
        VoyagerRetryListener retryListener = new VoyagerRetryListener(this);
        // The refresh, retry and state handlers live on the fetch context's factory. Assigning
        // their listener fields points all three at this fragment. The casts assume the factory is
        // a FetchControllerFactory.
        FetchContext2 controller = this.sectionsController.getFetchContext();
        FetchControllerFactory factory = (FetchControllerFactory) controller.factory;
        RefreshHandler refreshHandler = factory.refreshHandler;
        RetryHandler retryHandler = factory.retryHandler;

        refreshHandler.listener = refreshListener;
        retryHandler.listener = retryListener;

        StateCallback stateCallback = new StateCallback(this);
        FetchContext2 fetchController = this.sectionsController.getFetchContext();
        FetchControllerFactory fetchFactory = (FetchControllerFactory) fetchController.factory;
        fetchFactory.stateHandler.listener = stateCallback;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scope must exist before restoreState and the other lookups below, since all of them
        // resolve services through injector.
        ServiceLocator context = ServiceLocator.get(this.getContext());
        this.injector = new ScopeState(15, context);
        Activity activity = this.A0t();

        // All endpoint values come from the activity's intent, so there is nothing to build
        // without an activity.
        if (activity == null) {
            throw new IllegalArgumentException("Invalid Voyager endpoint fragment state. Null activity.");
        }

        // getExtras can return null, and restoreState then throws IllegalArgumentException.
        restoreState(this, activity.getIntent().getExtras());
        ((EndpointLogger) ServiceLocator.get(12, 41183, this.injector)).setEndpointType(VoyagerEndpointTypes.nameIndex(this.endpointName));

        Context context2 = this.getContext();
        VoyagerEndpointPropsBuilder builder = VoyagerEndpointProps.newBuilder(new PropsContext(context2));
        builder.props.sessionId = this.sessionId;
        // Each prop assignment is followed by setting its bit in setFlags. Bits 0 through 7 are
        // all set before checkRequired(8, ...), with the same bit numbers that
        // VoyagerEndpointLauncher.launch uses.
        builder.setFlags.set(4);
        builder.props.endpointType = this.endpointName;
        builder.setFlags.set(2);
        builder.props.topicId = this.topicId;
        builder.setFlags.set(6);
        builder.props.topicData = this.topicData;
        builder.setFlags.set(5);
        builder.props.contentId = this.contentId;
        builder.setFlags.set(1);
        builder.props.contentData = this.contentData;
        builder.setFlags.set(0);
        builder.props.entrypointSurface = this.entrypointSurface;
        builder.setFlags.set(3);
        builder.props.typeaheadSessionId = this.typeaheadSessionId;
        builder.setFlags.set(7);
        ((BaseBuilder) builder).setTracker(((VoyagerLoggerFactory) ServiceLocator.get(11, 10498, this.injector)).create(activity));
        BaseBuilder.checkRequired(8, builder.setFlags, builder.keys);
        VoyagerEndpointProps props = builder.props;
        // onCreateView, onViewCreated and the refresh listener depend on this controller being
        // created and attached here.
        this.sectionsController = new SectionsController((APAProviderShape0S0000000) ServiceLocator.get(8, 25712, this.injector), this.A0t());
        this.sectionsController.attach(this, props, LoggingConfiguration.A00("VoyagerEndpointConnectionFragment").A00());

        // The marker may be null, so every annotation is guarded.
        this.voyagerLogger = ((MarkerFactory) ServiceLocator.get(7, 34256, this.injector)).createMarker(458817);

        if (this.voyagerLogger != null) {
            this.voyagerLogger.markEvent("VIEWPORT_FILLED");
            this.voyagerLogger.annotate("topic_id", this.topicId);
            this.voyagerLogger.annotate("voyager_session_id", this.sessionId);
            this.voyagerLogger.annotate("endpoint_type", String.valueOf(VoyagerEndpointTypes.nameIndex(this.endpointName)));
        }

        ((VoyagerStateHolder) ServiceLocator.get(6, 41180, this.injector)).callbackHolder = fragmentRef;
    }
}
