/*
 * Tracks the selected map place and keeps the marker looks in step: markerBiMap pairs marker keys
 * with places, markerStates holds each place's icons, and featureIds holds each place's vector
 * feature id. selectMarker unhighlights the old place, highlights the new one, forwards its
 * feature id to mapHost, logs the change and notifies the listener. TaskRunner builds features off
 * the main thread and shows them on it.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.maps.pins.GraphQLConfigLoader;
import com.facebook.maps.pins.LayerManager;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The markers of a map's places, one selected at a time. On a plain map each place gets a marker
 * (its key and place kept in markerBiMap, its icons in markerStates); on a vector map the places
 * go to the map as GeoJSON features, built off the main thread. Markers are added in a
 * transaction (loaded while it is open). The selected place shows its selected icon, on top of
 * the others; the selection listener hears each change, and each is logged.
 */
public final class MarkerLayerController {
    public final MapLayerConfig config;
    public final GraphQLConfigLoader configLoader;
    public final TaskRunner mainThread;
    private final EventLogger2 selectionLogger;
    public MapMarkerTracker perfLogger;
    /** Whether the controller is attached to a map (mapPresenter). */
    public boolean pendingUpdate;
    public boolean loaded;
    public MapDelegate mapPresenter;
    public VectorMapHost mapHost;
    public MapEventSource markerRenderer;
    public LayerManager layerManager;
    public FeatureCollection features;
    public final Map<Object, String> featureIds = new HashMap<>();
    /**
     * A BiMap keeps keys and places one-to-one, so inverse() can find a place's marker key in
     * showSelected.
     */
    public final BiMap<PinKey, Object> markerBiMap = HashBiMap.create();
    public final Map<Object, MarkerIconPair> markerStates = new HashMap<>();
    public final List<MapMarkerData> pendingMarkers = new ArrayList<>();
    /** The places of the markers waiting in pendingRemoves, at the same indexes. */
    public final List<Object> pendingEvents = new ArrayList<>();
    /** The options of the markers to add when the transaction ends. */
    public final List<PinMarkerOptions> pendingRemoves = new ArrayList<>();
    public Object selectedId;

    public MarkerLayerController(Injector injector, MapLayerConfig config, Injector pinProvider, AndroidAsyncExecutorFactory uiExecutorFactory,
            AndroidAsyncExecutorFactory backgroundExecutorFactory, GraphQLConfigLoader configLoader) {
        this.config = config;
        this.configLoader = configLoader;
        // Bound to the injected context's main looper, so whatever TaskRunner posts runs on the UI
        // thread.
        this.mainThread = new TaskRunner(backgroundExecutorFactory, new Handler(ContextProvider.get(injector).getMainLooper()));
        this.selectionLogger = new EventLogger2(pinProvider);
        config.settings.executorFactory = uiExecutorFactory;
    }

    /** Selects the place (null for none) and tells the selection listener. */
    public void selectMarker(Object place) {
        // Places are compared by identity; reselecting the current one, or null when nothing is
        // selected, does nothing: no icon change, log or listener call.
        if (place == selectedId) {
            return;
        }
        // The old place is unhighlighted before selectedId is overwritten and the reference is
        // lost.
        showSelected(selectedId, false);
        selectedId = place;
        showSelected(place, true);
        if (mapHost != null) {
            // With no place, or with a place missing from featureIds, the vector map gets a null
            // id.
            mapHost.select(place != null ? featureIds.get(place) : null);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("selected", place != null);
        selectionLogger.logEvent("map_marker_selected", data);
        // The listener gets this controller as the source and the new place, which may be null.
        config.selectionListener.onSelectionChanged(this, place);
    }

    /** Selects the vector map's feature with the id; no place is selected then. */
    public void selectFeatureById(String featureId) {
        // Drops the place selection without logging or telling the listener, unlike selectMarker.
        showSelected(selectedId, false);
        selectedId = null;
        if (mapHost != null) {
            mapHost.select(featureId);
        }
    }

    private void showSelected(Object place, boolean selected) {
        // Null, or a place without a marker in markerBiMap, leaves every marker as it is.
        PinKey key = place != null ? markerBiMap.inverse().get(place) : null;
        if (key != null) {
            // Each place in markerBiMap needs an entry in markerStates at this point.
            MarkerIconPair icons = markerStates.get(place);
            key.marker.setIcon(selected ? icons.selectedIcon : icons.unselectedIcon);
            // The selected marker gets priority 1 and every other marker gets 0.
            key.setPriority(selected ? 1 : 0);
        }
    }

    /** Builds a task's features on the background executor and shows them on the main thread. */
    public static final class TaskRunner {
        private final AndroidAsyncExecutorFactory background;
        private final Handler main;

        public TaskRunner(AndroidAsyncExecutorFactory background, Handler main) {
            this.background = background;
            this.main = main;
        }

        public void execute(GeoJsonBuildTask task, Object... markers) {
            background.executor.execute(() -> {
                // build runs on a background thread and show is posted to the main handler; both
                // get the same markers array.
                FeatureCollection built = task.build(markers);
                main.post(() -> task.show(built, markers));
            });
        }
    }
}
