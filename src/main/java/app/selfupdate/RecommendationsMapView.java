/*
 * Shows recommended places as pins on a map, with a paged row of cards above the map inside the
 * same frame, and keeps the selected pin, the visible card and the camera in step. The constructor
 * builds the map view, the pager and a marker layer controller. onMapReady then attaches that
 * controller to the map delegate, after which updatePins can rebuild every marker inside a
 * start/end transaction and fit the camera. Marker selection changes and taps on map features both
 * end in selectionListener.onPlaceSelected. The pager's measured height is fed back as bottom map
 * padding, and the selected page id survives state save and restore through a Bundle.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import androidx.viewpager.widget.ViewPager;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;
import com.facebook.graphql.enums.EnumHelper;
import com.facebook.graphql.enums.GraphQLPageOpenHoursDisplayDecisionEnum;
import com.facebook.graphql.model.GraphQLImage;
import com.facebook.graphql.model.GraphQLPage;
import com.facebook.graphql.model.GraphQLTextWithEntities;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0000000;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.local.recommendations.recommendationsview.RecommendationsViewPlace;
import com.facebook.maps.delegate.MapOptions;
import com.facebook.maps.pins.GraphQLConfigLoader;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Registers itself as the marker layer's selection listener in the constructor, so
 * onSelectionChanged and onFeatureClicked on this view are where map interaction arrives.
 */
public final class RecommendationsMapView extends CustomFrameLayout implements MapCameraListener, MarkerSelectionListener {
    /**
     * Optional fixed framing for updatePins; while it is null the camera is fitted to the pins
     * instead.
     */
    public LatLngBounds cameraBounds;
    /**
     * Fallback camera target: onMapReady centers on this page only when places is null or empty,
     * using its viewport when it has one.
     */
    public GraphQLPage centerPage;
    public SelectionListener selectionListener;
    /**
     * Place built from the last tapped map feature; onFeatureClicked appends it after places in
     * the pager, so its card index is places.size().
     */
    public RecommendationsViewPlace selectedPlace;
    /**
     * Null until onMapReady; updatePins and onMeasure skip every map call while it is null.
     */
    public MapDelegate mapDelegate;
    /**
     * Places shown as pins and cards; while null, updatePins draws nothing and onMapReady skips
     * the pin rebuild.
     */
    public ImmutableList places;
    public String sessionId;
    public boolean isReady;
    /**
     * One-shot flag read by onSelectionChanged to decide whether to pan the camera, and reset to
     * false there after each use.
     */
    public boolean animateToSelection;
    /**
     * Last measured pager height in pixels, added to the bottom map padding so camera framing
     * leaves room for the cards.
     */
    private int lastMeasuredHeight;
    public PinFactory pinFactory;
    public PlacePagerAdapter pagerAdapter;
    public APAProviderShape0S0000000 injectionProvider;
    public MapComponentHolder mapConfig;
    public EventLogger2 eventLogger;
    public PlaceMapView mapView;
    /**
     * Uniform map padding in pixels on all four sides; the bottom side also gets
     * lastMeasuredHeight added.
     */
    private int padding;
    /**
     * padding plus a card width dimension; passed as the padding argument whenever the camera fits
     * bounds.
     */
    public int pageWidth;
    public int animationDuration;
    public PlacePager pager;
    public PageIndicator pageIndicator;
    /**
     * Owns the markers. Its pendingUpdate flag is set once by onMapReady, and its loaded flag
     * brackets each pin transaction in updatePins.
     */
    public MarkerLayerController pinManager;

    public RecommendationsMapView(final Context context) {
        super(context);
        // Every helper below is resolved from this one service locator for the view's context.
        final ServiceLocator injector = ServiceLocator.get(this.getContext());
        this.pinFactory = new PinFactory(injector);
        pagerAdapter = new PlacePagerAdapter(AdapterRegistry.getInstance(injector));
        this.injectionProvider = new APAProviderShape0S0000000(injector, 1268);
        this.mapConfig = MapComponentHolder.getInstance(injector);
        this.eventLogger = new EventLogger2(injector);
        ((CustomFrameLayout) this).setContentView(2132411141);
        final MapOptions mapOptions = new MapOptions();
        final MapComponentHolder mapConfig = this.mapConfig;
        // The base map URL comes from shared configuration; the device language and screen density
        // are then appended to it as query parameters.
        final String mapUrl = ((GatekeeperStore) mapConfig.sharedConfig).getStringValue(852946145248286L, ConfigKey.MAP_URL);
        final DisplayMetrics displayMetrics = mapConfig.dependencies.provider.getDisplayMetrics();
        final StringBuilder sb = new StringBuilder();
        sb.append(displayMetrics.densityDpi);
        // For a densityDpi of 480 the built URL ends with the language parameter and then
        // density_dpi=480.
        mapOptions.A07 = Uri.parse(mapUrl).buildUpon().appendQueryParameter("language", MapLocale.LANGUAGE).appendQueryParameter("density_dpi", sb.toString()).build().toString();
        mapOptions.A08 = AnalyticsConstants.getString(896);
        mapOptions.A05 = AbrState.RECOMMENDATIONS;
        mapOptions.A04 = MapZoomPolicy.DEFAULT;
        final boolean debugLogging = PlaceMapView.DEBUG_LOGGING;
        // Index 0 places the map behind the children inflated from the layout, so the pager and
        // indicator draw on top of it.
        this.addView(this.mapView = new PlaceMapView(this.getContext(), mapOptions), 0);
        final Resources resources = context.getResources();
        padding = resources.getDimensionPixelOffset(2132148226);
        // Example: padding 16 px plus a 300 px dimension gives a pageWidth of 316 px.
        this.pageWidth = padding + resources.getDimensionPixelOffset(2132148248);
        this.animationDuration = resources.getInteger(android.R.integer.config_mediumAnimTime);
        this.pager = (PlacePager) ViewFinder.requireViewById(this, 2131368400);
        this.pageIndicator = (PageIndicator) this.findViewById(2131368956);
        final float n = -1.75f;
        final int dimensionPixelSize = resources.getDimensionPixelSize(2132148236);
        // The page margin comes out negative: a 16 px dimension times -1.75 gives -28, and a 10 px
        // one gives -17.5, which the int cast truncates toward zero to -17, so neighbouring cards
        // overlap the current one.
        final int n2 = (int)((float)dimensionPixelSize * n);
        ((ViewPager) this.pager).setPageMargin(n2);
        ((ViewPager) this.pager).setAdapter(this.pagerAdapter);
        ((ViewPager) this.pager).A0Z(new PagerPageListener(this));
        final APAProviderShape0S0000000 injectionProvider = this.injectionProvider;
        final MapLayerConfig mapLayerConfig = new MapLayerConfig();
        // Selection changes from the marker layer are delivered back to onSelectionChanged on this
        // view.
        mapLayerConfig.selectionListener = this;
        mapLayerConfig.settings = new PinCallbackFactory();
        final APAProviderShape0S0000000 pinProvider = new APAProviderShape0S0000000(injectionProvider, 1267);
        new MapPreloader();
        // The controller gets a UI executor, a background executor and a config loader that also
        // runs on a background executor.
        this.pinManager = new MarkerLayerController(injectionProvider, mapLayerConfig, pinProvider, ExecutorFactories.getUiExecutorFactory(injectionProvider), ExecutorFactories.getBackgroundExecutorFactory(injectionProvider), new GraphQLConfigLoader(GraphQLServices.getService(injectionProvider), ExecutorFactories.getBackgroundExecutorFactory(injectionProvider)));
        // Shares the map view's tracker, so the iconsReady flag set in updatePins and the
        // pinsReady flag set for the controller land on the same object, and checkCompletion sees
        // both of them.
        this.pinManager.perfLogger = this.mapView.markerTracker;
    }

    /**
     * Returns null when the place, its page or the page's location is missing; otherwise it builds
     * a LatLng from the two location fields, in the same order updatePins uses for marker
     * positions.
     */
    private static LatLng getPlaceLatLng(final RecommendationsViewPlace recommendationsViewPlace) {
        if (recommendationsViewPlace != null) {
            final GraphQLPage page = recommendationsViewPlace.A01;
            if (page != null) {
                if (page.AKo() != null) {
                    final GQLTypeModelWTreeShape1S0000000 location = recommendationsViewPlace.A01.AKo();
                    return new LatLng(location.AKZ(54), location.AKZ(57));
                }
            }
        }
        return null;
    }

    /**
     * Sorts the two readings of the first coordinate so the first corner always gets the smaller
     * one: for readings 40.0 and 38.5 the corners get 38.5 and 40.0, whichever order the viewport
     * stored them in. The other coordinate of each corner is taken as given, unsorted.
     */
    public static LatLngBounds computeBounds(final GQLTypeModelWTreeShape1S0000000 viewport) {
        final double latitude1 = viewport.AKZ(100);
        final double latitude2 = viewport.AKZ(61);
        return new LatLngBounds(new LatLng(Math.min(latitude1, latitude2), viewport.AKZ(111)), new LatLng(Math.max(latitude1, latitude2), viewport.AKZ(23)));
    }

    /**
     * Re-registers icons, rebuilds all markers from places, optionally moves the camera and then
     * selects the first place. With no map delegate it does nothing, and with null places it only
     * updates padding. It throws IllegalStateException unless onMapReady has already set the
     * controller's pendingUpdate flag.
     */
    public static void updatePins(final RecommendationsMapView recommendationsMapView, final boolean moveCamera) {
        final MapDelegate mapDelegate = recommendationsMapView.mapDelegate;
        if (mapDelegate != null) {
            // Bottom padding example: padding 16 with a measured pager height of 200 gives 216,
            // matching the formula in onMeasure.
            mapDelegate.setPadding(recommendationsMapView.padding, recommendationsMapView.padding, recommendationsMapView.padding, recommendationsMapView.padding + recommendationsMapView.lastMeasuredHeight);
        }
        final MapDelegate mapDelegate2 = recommendationsMapView.mapDelegate;
        if (mapDelegate2 != null) {
            final ImmutableList places = recommendationsMapView.places;
            if (places != null) {
                final PinFactory pinFactory = recommendationsMapView.pinFactory;
                final MapMarkerTracker markerTracker = recommendationsMapView.mapView.markerTracker;
                synchronized (pinFactory) {
                    markerTracker.markerStart(19136520);
                    try {
                        final Iterator iterator = places.iterator();
                        while (iterator.hasNext()) {
                            final RecommendationsViewPlace recommendationsViewPlace = (RecommendationsViewPlace) iterator.next();
                            final BaseModelWithTree page = recommendationsViewPlace.A01;
                            if (page != null) {
                                // Places whose page has no icon key get no icons registered here,
                                // although they can still get a marker in the loop below.
                                final String iconKey = page.AKW(-1425085296, 225);
                                if (iconKey != null) {
                                    final MarkerIconPair iconPair = pinFactory.getIcons(recommendationsViewPlace);
                                    final PinCache pinCache = pinFactory.pinCache;
                                    // Icons missing from the cache are requested; both the
                                    // selected and unselected icons are still registered at once
                                    // with whatever getIcons returned.
                                    if (iconKey != null && !pinCache.entries.containsKey(iconKey)) {
                                        PinCache.requestIcon(pinCache, iconKey, true, 0);
                                    }
                                    mapDelegate2.registerIcon(iconPair.unselectedIconName, iconPair.unselectedIcon);
                                    mapDelegate2.registerIcon(iconPair.selectedIconName, iconPair.selectedIcon);
                                }
                            }
                        }
                    }
                    finally {
                        // Sits in finally, so the timing marker is closed, iconsReady is set and
                        // completion is checked even when an icon lookup throws.
                        markerTracker.markerEnd(19136520);
                        markerTracker.iconsReady = true;
                        MapMarkerTracker.checkCompletion(markerTracker);
                    }
                }
                final MarkerLayerController pinManager = recommendationsMapView.pinManager;
                // pendingUpdate is set only in onMapReady, so reaching this point before the map
                // is ready is an error.
                if (!pinManager.pendingUpdate) {
                    throw new IllegalStateException();
                }
                // Every existing marker and mapping is dropped, so each call is a full rebuild
                // rather than an incremental update.
                pinManager.mapPresenter.clearMarkers();
                pinManager.markerBiMap.clear();
                pinManager.markerStates.clear();
                pinManager.pendingMarkers.clear();
                // loaded marks an open transaction; starting a second one without ending the first
                // throws.
                if (pinManager.loaded) {
                    throw new IllegalStateException("Transaction already started");
                }
                pinManager.loaded = true;
                final LatLngBoundsBuilder latLngBoundsBuilder = new LatLngBoundsBuilder();
                // Stays false when no place widens the bounds, so the builder is only built below
                // if at least one point was included.
                boolean included = false;
                final Iterator iterator2 = ((ImmutableCollection) recommendationsMapView.places).iterator();
                while (iterator2.hasNext()) {
                    final RecommendationsViewPlace place = (RecommendationsViewPlace) iterator2.next();
                    final GraphQLPage page = place.A01;
                    if (page != null) {
                        final GQLTypeModelWTreeShape1S0000000 location = page.AKo();
                        if (location != null) {
                            final MarkerLayerController controller = recommendationsMapView.pinManager;
                            final String pageId = page.AKw();
                            final String pageName = page.AKx();
                            final MarkerIconPair iconPair = recommendationsMapView.pinFactory.getIcons(place);
                            final double longitude = location.AKZ(57);
                            final double latitude = location.AKZ(54);
                            if (!controller.loaded) {
                                throw new IllegalStateException("Need to call startPinTransaction first");
                            }
                            // With a vector map host, markers are queued as data for a GeoJSON
                            // build. Otherwise each place and its marker options go into two lists
                            // kept index-aligned for the add loop after the transaction ends.
                            if (controller.mapHost != null) {
                                controller.pendingMarkers.add(new MapMarkerData(place, pageId, pageName, iconPair, longitude, latitude));
                            }
                            else {
                                controller.markerStates.put(place, iconPair);
                                controller.pendingEvents.add(place);
                                final List pendingRemoves = controller.pendingRemoves;
                                final PinMarkerOptions pinMarkerOptions = new PinMarkerOptions();
                                pinMarkerOptions.position = new LatLng(latitude, longitude);
                                pinMarkerOptions.icon = iconPair.unselectedIcon;
                                // An anchor of 0.5, 0.5 centers the icon on its coordinate.
                                final float[] anchor = pinMarkerOptions.anchor;
                                anchor[0] = 0.5f;
                                anchor[1] = 0.5f;
                                pendingRemoves.add(pinMarkerOptions);
                            }
                            // Places with A04 set still get a marker but do not widen the camera
                            // bounds.
                            if (!place.A04) {
                                latLngBoundsBuilder.include(getPlaceLatLng(place));
                                included = true;
                            }
                        }
                    }
                }
                final MarkerLayerController pinManager2 = recommendationsMapView.pinManager;
                if (!pinManager2.loaded) {
                    throw new IllegalStateException("Need to call startPinTransaction first");
                }
                // Closes the transaction opened above before the markers are handed to the map.
                pinManager2.loaded = false;
                if (pinManager2.mapHost != null) {
                    final List pendingMarkers = pinManager2.pendingMarkers;
                    // The queued list is copied into an array for the task; it is cleared at the
                    // start of the next updatePins call.
                    pinManager2.mainThread.execute(new GeoJsonBuildTask(pinManager2), pendingMarkers.toArray(new MapMarkerData[pendingMarkers.size()]));
                }
                else if (pinManager2.markerRenderer != null) {
                    for (int i = 0; i < pinManager2.pendingRemoves.size(); ++i) {
                        // Entry i of pendingRemoves holds the options for the place at entry i of
                        // pendingEvents, so each returned key is paired with its own place.
                        final PinKey pinKey = pinManager2.mapPresenter.addMarker((PinMarkerOptions) pinManager2.pendingRemoves.get(i));
                        // A key or place already in the bimap is skipped, so a place listed twice
                        // keeps only its first marker mapping.
                        if (!pinManager2.markerBiMap.containsKey(pinKey) && !pinManager2.markerBiMap.containsValue(pinManager2.pendingEvents.get(i))) {
                            pinManager2.markerBiMap.put(pinKey, pinManager2.pendingEvents.get(i));
                        }
                    }
                    // Pin readiness is reported only on this direct-add path; the GeoJSON path
                    // leaves it to its task.
                    final MapMarkerTracker perfLogger = pinManager2.perfLogger;
                    perfLogger.pinsReady = true;
                    MapMarkerTracker.checkCompletion(perfLogger);
                    // Both lists are cleared together so they stay aligned for the next
                    // transaction.
                    pinManager2.pendingRemoves.clear();
                    pinManager2.pendingEvents.clear();
                }
                // cameraBounds, when set, takes priority over the bounds fitted to the pins.
                // With no cameraBounds and no place included, the camera is left as it is.
                if (moveCamera && (recommendationsMapView.cameraBounds != null || included)) {
                    final MapDelegate mapDelegate3 = recommendationsMapView.mapDelegate;
                    LatLngBounds latLngBounds = recommendationsMapView.cameraBounds;
                    if (latLngBounds == null) {
                        latLngBounds = latLngBoundsBuilder.build();
                    }
                    mapDelegate3.moveCamera(CameraUpdates.newLatLngBounds(latLngBounds, recommendationsMapView.pageWidth));
                }
                // Selects the first place, or clears the selection when places is empty.
                recommendationsMapView.pinManager.selectMarker(recommendationsMapView.places.isEmpty() ? null : (RecommendationsViewPlace) recommendationsMapView.places.get(0));
            }
        }
    }

    /**
     * Stores the delegate and makes the map interactive, centers on centerPage when there are no
     * places, attaches the marker controller once, and then rebuilds the pins with a camera move
     * if places is already set. Places assigned before the map was ready are first drawn from
     * here.
     */
    @Override
    public final void onMapReady(final MapDelegate mapDelegate) {
        (this.mapDelegate = mapDelegate).setInteractive(true);
        final ImmutableList places = this.places;
        // Centering on centerPage happens only when there are no places; with places present,
        // updatePins below frames the camera instead.
        if (places == null || places.isEmpty()) {
            if (this.centerPage != null) {
                final GQLTypeModelWTreeShape1S0000000 viewport = this.centerPage.AKp();
                if (viewport != null) {
                    this.mapDelegate.moveCamera(CameraUpdates.newLatLngBounds(computeBounds(viewport), this.pageWidth));
                }
                else {
                    // Without a viewport the camera goes to the page's location at zoom level 13.
                    this.mapDelegate.moveCamera(CameraUpdates.newLatLngZoom(new LatLng(this.centerPage.AKo().AKZ(54), this.centerPage.AKo().AKZ(57)), 13.0f));
                }
            }
        }
        final MarkerLayerController pinManager = this.pinManager;
        final MapDelegate mapDelegate2 = this.mapDelegate;
        // pendingUpdate guards the attach, so a repeated onMapReady does not register the
        // listeners a second time.
        if (!pinManager.pendingUpdate) {
            pinManager.pendingUpdate = true;
            pinManager.mapPresenter = mapDelegate2;
            // A vector host gets a ready listener; failing that, a click listener is installed on
            // the delegate's event source.
            final VectorMapHost vectorHost = mapDelegate2.mapHost;
            if (vectorHost != null) {
                vectorHost.addListener(new MapReadyHandler(pinManager, mapDelegate2));
            }
            else if (mapDelegate2.eventSource != null) {
                final MapEventHandler mapEventHandler = new MapEventHandler(pinManager);
                final MapEventSource eventSource = mapDelegate2.eventSource;
                if (eventSource != null) {
                    eventSource.clickListener = new MapClickListener(mapDelegate2, mapEventHandler);
                }
                else if (vectorHost != null) {
                    throw new UnsupportedOperationException("t21835936");
                }
            }
            // The mapHost and markerRenderer recorded here pick the marker path in updatePins:
            // host first, then renderer. With both null, updatePins queues marker options but adds
            // no markers.
            pinManager.mapHost = mapDelegate2.mapHost;
            pinManager.markerRenderer = mapDelegate2.eventSource;
            final VectorMapHost mapHost = pinManager.mapHost;
            if (mapHost != null) {
                mapHost.addListener(new MapStateListener(pinManager));
            }
        }
        // Has to come after the attach above, because updatePins throws unless pendingUpdate is
        // set.
        if (this.places != null) {
            updatePins(this, true);
        }
    }

    /**
     * Turns a tapped map feature into a place by copying its GeoJSON properties into a page model.
     * It then shows that place as an extra last card after places, selects the feature's marker
     * and reports the selection as a pin tap.
     */
    @Override
    public final void onFeatureClicked(final Feature feature) {
        // Resource string passed as the second argument to the place built below.
        final String string = this.getResources().getString(2131895062);
        RecommendationsViewPlace selectedPlace;
        if (feature == null) {
            selectedPlace = null;
        }
        else {
            final GQLTypeModelMBuilderShape0S0000000 pageBuilder = GraphQLPage.A00();
            // Each property is copied only when present and non-null, so a sparse feature yields a
            // page with only those fields filled in.
            if (feature.hasNonNullValueForProperty("id")) {
                pageBuilder.A2N(feature.getStringProperty("id"), 149);
            }
            if (feature.hasNonNullValueForProperty("name")) {
                pageBuilder.A2O(feature.getStringProperty("name"), 18);
            }
            if (feature.hasNonNullValueForProperty("single_line_full_address")) {
                final GQLTypeModelMBuilderShape0S0000000 addressBuilder = GQLTypeModelWTreeShape1S0000000.AK8(24);
                addressBuilder.A2O(feature.getStringProperty("single_line_full_address"), 32);
                pageBuilder.A24(addressBuilder.A16(51), 2);
            }
            if (feature.hasNonNullValueForProperty("price_range_description")) {
                pageBuilder.A2N(feature.getStringProperty("price_range_description"), 243);
            }
            // The image is used only when uri, width and height are all present. If width or
            // height is not a valid int, the NumberFormatException is swallowed and the page ends
            // up with no image.
            final JsonElement imageElement = feature.properties().get(StringConstants.getString(75));
            if (imageElement != null && imageElement instanceof JsonObject) {
                final JsonObject imageObject = imageElement.getAsJsonObject();
                final JsonElement uriElement = imageObject.getAsJsonPrimitive("uri");
                final JsonElement widthElement = imageObject.getAsJsonPrimitive("width");
                final JsonElement heightElement = imageObject.getAsJsonPrimitive("height");
                if (uriElement != null && widthElement != null && heightElement != null) {
                    try {
                        final GQLTypeModelMBuilderShape0S0100000 imageBuilder = GraphQLImage.A00();
                        imageBuilder.A1D(uriElement.getAsString(), 13);
                        imageBuilder.A0v(widthElement.getAsInt(), 1);
                        imageBuilder.A0v(heightElement.getAsInt(), 7);
                        pageBuilder.A1Z(imageBuilder.A0n(), 3);
                    }
                    catch (NumberFormatException ex) {}
                }
            }
            if (feature.hasNonNullValueForProperty("category_names")) {
                final JsonElement categoriesElement = feature.properties().get("category_names");
                // A category_names value that is not an array is ignored; each element of an array
                // is read with getAsString.
                if (categoriesElement instanceof JsonArray) {
                    final ArrayList<String> list = new ArrayList<String>();
                    final Iterator<JsonElement> iterator = categoriesElement.getAsJsonArray().iterator();
                    while (iterator.hasNext()) {
                        list.add(iterator.next().getAsString());
                    }
                    pageBuilder.A28(ImmutableList.copyOf(list), 15);
                }
            }
            if (feature.hasNonNullValueForProperty("overall_star_rating")) {
                try {
                    final GQLTypeModelMBuilderShape0S0000000 ratingBuilder = GQLTypeModelWTreeShape1S0000000.AK8(21);
                    // A rating that fails to parse as a number is dropped, and the rest of the tap
                    // handling still runs.
                    ratingBuilder.A17(feature.getNumberProperty("overall_star_rating").floatValue(), 10);
                    pageBuilder.A24(ratingBuilder.A16(43), 197);
                }
                catch (NumberFormatException ex2) {}
            }
            if (feature.hasNonNullValueForProperty("place_open_status")) {
                final GQLTypeModelMBuilderShape0S0000000 statusBuilder = GraphQLTextWithEntities.A00();
                statusBuilder.A2N(feature.getStringProperty("place_open_status"), 320);
                pageBuilder.A1q(statusBuilder.A11(), 50);
            }
            if (feature.hasNonNullValueForProperty("place_open_status_type")) {
                ((PageBuilderEnumSetter) pageBuilder).setEnum(1370479914, (GraphQLPageOpenHoursDisplayDecisionEnum) EnumHelper.A00(feature.getStringProperty("place_open_status_type"), GraphQLPageOpenHoursDisplayDecisionEnum.A05));
            }
            selectedPlace = new RecommendationsViewPlace(pageBuilder.A0q(), string, ImmutableList.of(), false);
            selectedPlace.A00 = false;
        }
        this.selectedPlace = selectedPlace;
        final PlacePagerAdapter pagerAdapter = this.pagerAdapter;
        // The adapter gets a new list with all places plus the tapped one, so with 5 places the
        // tapped card is item 5, the sixth card.
        final ImmutableList.Builder builder = ImmutableList.builder();
        builder.addAll((Iterable)this.places);
        builder.add(this.selectedPlace);
        final ImmutableList build = builder.build();
        final String sessionId = this.sessionId;
        pagerAdapter.items = build;
        pagerAdapter.sessionId = sessionId;
        ((AdapterBase) pagerAdapter).notifyDataSetChanged();
        ((ViewPager) this.pager).setCurrentItem(this.places.size());
        // The marker is selected by the feature's id string, not by the place object.
        this.pinManager.selectFeatureById(feature.getStringProperty("id"));
        this.selectionListener.onPlaceSelected(this.selectedPlace.A01, false, AbrState.PIN_TAP);
    }

    /**
     * Called with the newly selected place; when places is empty it returns at once. Otherwise it
     * may pan the camera, shows the matching card and reports the choice with CARD_SWIPE.
     */
    @Override
    public final void onSelectionChanged(final Object source, final Object o) {
        final RecommendationsViewPlace recommendationsViewPlace = (RecommendationsViewPlace) o;
        if (this.places.isEmpty()) {
            return;
        }
        // Panning happens only while animateToSelection is set, and then only if the place lies
        // outside the visible region.
        if (this.animateToSelection) {
            final LatLng placeLatLng = getPlaceLatLng(recommendationsViewPlace);
            final MapDelegate mapDelegate = this.mapDelegate;
            if (placeLatLng != null && mapDelegate != null && mapDelegate.getProjection() != null) {
                final LatLngBounds visibleBounds = mapDelegate.getProjection().getVisibleRegion().latLngBounds;
                boolean visible;
                visibility: {
                    // The outer test keeps the place between the two corners on the first
                    // coordinate. For the other coordinate, west < east is a plain range;
                    // otherwise the region wraps, and any value at or past west, or at or before
                    // east, counts as inside. Example: with west 170 and east -170, the values 175
                    // and -175 are visible but 0 is not.
                    if (placeLatLng.A00 <= visibleBounds.A00.A00 && placeLatLng.A00 >= visibleBounds.A01.A00) {
                        final double west = visibleBounds.A01.A01;
                        final double east = visibleBounds.A00.A01;
                        final double longitude = placeLatLng.A01;
                        if (west < east) {
                            // Written as a negated >= so that a NaN coordinate counts as not
                            // visible.
                            if (!(longitude >= west)) {
                                visible = false;
                                break visibility;
                            }
                        }
                        else if (longitude >= west) {
                            visible = true;
                            break visibility;
                        }
                        visible = (longitude <= east);
                    }
                    else {
                        visible = false;
                    }
                }
                if (!visible) {
                    // The camera animates toward the place over the medium animation time read in
                    // the constructor.
                    final MapMarkerOptions cameraUpdate = new MapMarkerOptions(1);
                    cameraUpdate.target = placeLatLng;
                    this.mapDelegate.animateCamera(cameraUpdate, this.animationDuration, null);
                }
            }
        }
        ((ViewPager) this.pager).setCurrentItem(this.places.indexOf(recommendationsViewPlace));
        // The flag is reported before it is reset, so the listener learns whether panning was
        // requested for this change.
        this.selectionListener.onPlaceSelected(recommendationsViewPlace.A01, this.animateToSelection, AbrState.CARD_SWIPE);
        this.animateToSelection = false;
    }

    /**
     * After the normal measure pass, pushes a changed pager height into the map's bottom padding;
     * an unchanged height skips setPadding.
     */
    @Override
    public final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        final int measuredHeight = this.pager.getMeasuredHeight();
        if (this.lastMeasuredHeight != measuredHeight) {
            this.lastMeasuredHeight = measuredHeight;
            final MapDelegate mapDelegate = this.mapDelegate;
            if (mapDelegate != null) {
                // Uses the same formula as updatePins, so the padding matches whichever of the two
                // ran last.
                mapDelegate.setPadding(this.padding, this.padding, this.padding, measuredHeight + this.padding);
            }
        }
    }

    /**
     * Restores what onSaveInstanceState wrote. Anything other than a Bundle is ignored entirely,
     * including the super call. The saved page id selects the first place whose page id equals it;
     * a missing id or no match leaves the selection unchanged. When an id was saved, places must
     * already be set, because the search iterates it directly.
     */
    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            final Bundle bundle = (Bundle)parcelable;
            super.onRestoreInstanceState(bundle.getParcelable("SUPER_STATE"));
            final String string = bundle.getString("EXTRA_SELECTED_PAGE");
            RecommendationsViewPlace restoredPlace = null;
            search: {
                if (string != null) {
                    final Iterator iterator = ((ImmutableCollection)this.places).iterator();
                    RecommendationsViewPlace recommendationsViewPlace;
                    do {
                        if (!iterator.hasNext()) {
                            break search;
                        }
                        recommendationsViewPlace = (RecommendationsViewPlace) iterator.next();
                    } while (!string.equals(recommendationsViewPlace.A01.AKw()));
                    restoredPlace = recommendationsViewPlace;
                }
            }
            if (restoredPlace != null) {
                this.pinManager.selectMarker(restoredPlace);
            }
        }
    }

    /**
     * Packs the map view's own state, the selected place's page id when a place is selected, and
     * the super state into one Bundle, under the keys that onRestoreInstanceState reads.
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable onSaveInstanceState = super.onSaveInstanceState();
        final Bundle bundle = new Bundle();
        ((MapViewStateSaver) this.mapView).saveState(bundle);
        // selectedId is the controller's current selection and is cast to a place below.
        final Object o = this.pinManager.selectedId;
        if (o != null) {
            bundle.putString("EXTRA_SELECTED_PAGE", ((RecommendationsViewPlace) o).A01.AKw());
        }
        bundle.putParcelable("SUPER_STATE", onSaveInstanceState);
        return (Parcelable)bundle;
    }
}
