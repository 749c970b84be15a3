/*
 * Builds a map view with a pin layer, and draws a translucent circle and an optional halo over it.
 * prepareState reads the public props and gets four services through scopeState. It builds the pin
 * layer only when the zoom policy and sources allow, then creates and initializes a MapView and
 * stores it with a circle diameter in mViewState. mount attaches that stored MapView to the empty
 * FrameLayout from createView and stacks the overlays above it, and unmount detaches them.
 * copyState and makeShallowCopy decide whether the stored view carries over or starts empty, and
 * isSameComponent compares the props together with that stored state.
 */
package app.selfupdate;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.inject.APAProvider;
import com.facebook.litho.annotations.Comparable;
import com.facebook.maps.delegate.MapOptions;
import com.facebook.maps.pins.HTTPDataSource;
import com.facebook.maps.pins.LayerManager;
import com.facebook.tigon.nativeservice.authed.NativeAuthedTigonServiceHolder;

import java.util.List;

public final class DynamicMapComponent
extends Component {
    @Comparable(type=3)
    public boolean animateCamera;
    @Comparable(type=13)
    public CameraPosition cameraPosition;
    @Comparable(type=0)
    public float bearing;
    @Comparable(type=5)
    public List sources;
    @Comparable(type=0)
    public float minZoom;
    @Comparable(type=3)
    public int tileCacheSize;
    @Comparable(type=0)
    public float tilt;
    @Comparable(type=0)
    public float zoomLevel;
    @Comparable(type=0)
    public float maxZoom;
    @Comparable(type=0)
    public float paddingTop;
    @Comparable(type=0)
    public float paddingRight;
    @Comparable(type=0)
    public float paddingLeft;
    @Comparable(type=0)
    public float paddingBottom;
    @Comparable(type=13)
    public MapListener mapListener;
    @Comparable(type=13)
    public String mapId;
    @Comparable(type=13)
    public MapStyle mapStyle;
    public ScopeState scopeState;
    @Comparable(type=13)
    public MapOptions mapOptions;
    /**
     * Holds what prepareState produced, the MapView and the circle diameter, for mount to use.
     * makeShallowCopy replaces it and copyState fills it.
     */
    @Comparable(type=14)
    private ViewState mViewState;
    @Comparable(type=5)
    public List overlays;
    @Comparable(type=3)
    public boolean showHalo;

    public DynamicMapComponent(Context context) {
        super("DynamicMapComponent");
        // Only zoomLevel gets a non-zero default; the other float props start at 0.
        this.zoomLevel = 15.0f;
        // prepareState resolves all four of its services through this scope, so it must exist
        // before prepareState runs.
        this.scopeState = new ScopeState(4, ServiceLocator.get(context));
        this.mViewState = new ViewState();
    }

    public final Integer getType() {
        return ComponentTypes.VIEW;
    }

    public final Object createView(Context context) {
        // Returns an empty container; the map is created in prepareState and only added in mount,
        // so this view has no children until mounted.
        return new FrameLayout(context);
    }

    public final void prepareState(AndroidComponentContext androidComponentContext) {
        // The two refs collect the view and the diameter, which are written into mViewState only
        // at the end of the method.
        MutableRef viewRef = new MutableRefImpl();
        MutableRef diameterRef = new MutableRefImpl();
        MapOptions mapOptions = this.mapOptions;
        CameraPosition cameraPosition = this.cameraPosition;
        boolean animateCamera = this.animateCamera;
        List sources = this.sources;
        float minZoom = this.minZoom;
        int tileCacheSize = this.tileCacheSize;
        float bearing = this.bearing;
        float tilt = this.tilt;
        float zoomLevel = this.zoomLevel;
        float maxZoom = this.maxZoom;
        float paddingTop = this.paddingTop;
        float paddingRight = this.paddingRight;
        float paddingLeft = this.paddingLeft;
        float paddingBottom = this.paddingBottom;
        MapListener mapListener = this.mapListener;
        MapStyle mapStyle = this.mapStyle;
        String mapId = this.mapId;
        List overlays = this.overlays;
        ScopeState scopeState = this.scopeState;
        // serviceHolderProvider feeds the pin layer's HTTP source, the two executor factories go
        // to PinCallbackFactory, and modelProvider goes to MapModel.
        APAProvider serviceHolderProvider = (APAProvider)ServiceLocator.getService(1, 26227, scopeState);
        AndroidAsyncExecutorFactory executorFactory = (AndroidAsyncExecutorFactory)ServiceLocator.getService(0, 10834, scopeState);
        AndroidAsyncExecutorFactory fallbackExecutorFactory = (AndroidAsyncExecutorFactory)ServiceLocator.getService(2, 10833, scopeState);
        APAProvider modelProvider = (APAProvider)ServiceLocator.getService(3, 26042, scopeState);
        // Nothing later in this method changes this 0, so circleDiameterPx ends as 0 and the
        // circle drawn in mount gets zero intrinsic width and height.
        diameterRef.set(0);
        // Pin layers are only set up for Mapbox maps that have sources
        boolean hasPinSources = mapOptions.zoomPolicy.equals(MapZoomPolicy.MAPBOX) && !sources.isEmpty();
        LayerManager layerManager = null;
        if (hasPinSources) {
            HTTPDataSource httpDataSource = new HTTPDataSource(NativeAuthedTigonServiceHolder.$ul_$xXXcom_facebook_tigon_nativeservice_authed_NativeAuthedTigonServiceHolder$xXXFACTORY_METHOD(serviceHolderProvider), "http_datasource");
            PinCallbackFactory pinCallbackFactory = new PinCallbackFactory();
            pinCallbackFactory.executorFactory = executorFactory;
            pinCallbackFactory.fallbackExecutorFactory = fallbackExecutorFactory;
            pinCallbackFactory.dataSources.add(httpDataSource);
            pinCallbackFactory.tileCacheSize = tileCacheSize;
            // The factory's zoom value comes from minZoom, not zoomLevel; with no prop set,
            // minZoom is 0 while zoomLevel is 15.
            pinCallbackFactory.zoomLevel = minZoom;
            layerManager = pinCallbackFactory.build();
            // A disabled manager or a null pin map skips only the overlap updater; the manager is
            // still passed to MapModel below.
            if (!layerManager.mDisabled) {
                PinMap pinMap = (PinMap)layerManager.mMap.get();
                if (pinMap != null) {
                    pinMap.setLayerOverlapUpdater(new LayerOverlapUpdater(layerManager, animateCamera));
                }
            }
        }
        MapView mapView = new MapView(androidComponentContext.androidContext);
        // Options are assigned before initialize so the view starts with them; update then
        // delivers the whole model, including a layerManager that may be null.
        mapView.mapOptions = mapOptions;
        mapView.initialize(null);
        mapView.update(new MapModel(mapOptions, cameraPosition, hasPinSources, sources, androidComponentContext, layerManager, mapView, mapId, mapListener, overlays, mapStyle, modelProvider, bearing, tilt, paddingTop, paddingRight, paddingLeft, paddingBottom, zoomLevel, maxZoom));
        viewRef.set(mapView);
        ViewState viewState = this.mViewState;
        // Unboxing is safe here because diameterRef was set to 0 above.
        viewState.circleDiameterPx = (Integer)diameterRef.value;
        viewState.viewDelegate = (MapView)viewRef.value;
    }

    public final void mount(AndroidComponentContext androidComponentContext, Object object) {
        FrameLayout frameLayout = (FrameLayout)object;
        boolean showHalo = this.showHalo;
        ViewState viewState = this.mViewState;
        MapView viewDelegate = viewState.viewDelegate;
        int circleDiameterPx = viewState.circleDiameterPx;
        // Locks the ViewLock class object, a single monitor shared by every instance, so no two
        // mounts run this view assembly at the same moment.
        synchronized (ViewLock.class) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            // The map is added first so the circle and halo added after it draw on top. A view can
            // have only one parent, so the stored MapView must be detached, as unmount does,
            // before it is mounted again.
            frameLayout.addView(viewDelegate);
            ShapeDrawable circle = new ShapeDrawable(new OvalShape());
            circle.setIntrinsicWidth(circleDiameterPx);
            circle.setIntrinsicHeight(circleDiameterPx);
            circle.getPaint().setColor(-834977);
            // Drawable alpha runs from 0 to 255, so 80 makes the circle about 31 percent opaque.
            circle.setAlpha(80);
            LinearLayout circleLayout = new LinearLayout(androidComponentContext.androidContext);
            circleLayout.setLayoutParams(layoutParams);
            circleLayout.setGravity(17);
            circleLayout.setBackground(circle);
            FrameLayout.LayoutParams centeredParams = new FrameLayout.LayoutParams(-2, -2);
            centeredParams.gravity = 17;
            frameLayout.addView(circleLayout, centeredParams);
            // The halo is added only when showHalo is set, and after the circle, so it draws above
            // it.
            if (showHalo) {
                LinearLayout haloLayout = new LinearLayout(androidComponentContext.androidContext);
                haloLayout.setLayoutParams(layoutParams);
                haloLayout.setGravity(17);
                haloLayout.setBackgroundResource(2131234799);
                frameLayout.addView(haloLayout, centeredParams);
            }
        }
    }

    /**
     * Removing every child frees the shared MapView from this parent so a later mount can add it
     * again; the MapView is not destroyed here.
     */
    public final void unmount(AndroidComponentContext androidComponentContext, Object object) {
        ((FrameLayout)object).removeAllViews();
    }

    /**
     * Copies both fields so the new state reuses the same MapView and diameter instead of leaving
     * them empty.
     */
    public final void copyState(StateContainer stateContainer, StateContainer stateContainer2) {
        ViewState previous = (ViewState)stateContainer;
        ViewState next = (ViewState)stateContainer2;
        next.circleDiameterPx = previous.circleDiameterPx;
        next.viewDelegate = previous.viewDelegate;
    }

    /**
     * Boxes each diameter, using null for a missing component. nextComponent must be non-null or
     * the unboxed equals call fails; a null previous gives true, and diameters 0 and 0 give false.
     */
    public final boolean hasDiameterChanged(Component prevComponent, Component nextComponent) {
        DynamicMapComponent previous = (DynamicMapComponent)prevComponent;
        DynamicMapComponent next = (DynamicMapComponent)nextComponent;
        Pair pair = new Pair(previous == null ? null : Integer.valueOf(previous.mViewState.circleDiameterPx), next != null ? Integer.valueOf(next.mViewState.circleDiameterPx) : null);
        return !((Integer)pair.second).equals(pair.first);
    }

    @Override
    public final Component makeShallowCopy() {
        DynamicMapComponent dynamicMapComponent = (DynamicMapComponent)super.makeShallowCopy();
        // The copy gets its own empty ViewState so state prepared or copied into it does not
        // overwrite the original's.
        dynamicMapComponent.mViewState = new ViewState();
        return dynamicMapComponent;
    }

    public final StateContainer getStateContainer() {
        return this.mViewState;
    }

    public final boolean supportsIncrementalMount() {
        return true;
    }

    public final boolean isEqual(Object object) {
        return this.isSameComponent((Component)object);
    }

    @Override
    public final boolean isSameComponent(Component component) {
        if (this == component) {
            return true;
        }
        if (component != null && this.getClass() == component.getClass()) {
            DynamicMapComponent other = (DynamicMapComponent)component;
            // Matching ids count as equal before any prop is compared.
            if (super.id == other.id) {
                return true;
            }
            // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike
            // ==.
            if (this.showHalo == other.showHalo && this.animateCamera == other.animateCamera && Float.compare(this.paddingLeft, other.paddingLeft) == 0 && Float.compare(this.paddingTop, other.paddingTop) == 0 && Float.compare(this.paddingRight, other.paddingRight) == 0 && Float.compare(this.paddingBottom, other.paddingBottom) == 0 && Float.compare(this.maxZoom, other.maxZoom) == 0) {
                if (this.overlays != null) {
                    if (!this.overlays.equals(other.overlays)) return false;
                } else if (other.overlays != null) {
                    return false;
                }
                if (Float.compare(this.bearing, other.bearing) == 0) {
                    if (this.sources != null) {
                        if (!this.sources.equals(other.sources)) return false;
                    } else if (other.sources != null) {
                        return false;
                    }
                    if (Float.compare(this.tilt, other.tilt) == 0) {
                        if (this.mapOptions != null) {
                            if (!this.mapOptions.equals(other.mapOptions)) return false;
                        } else if (other.mapOptions != null) {
                            return false;
                        }
                        if (this.tileCacheSize == other.tileCacheSize && Float.compare(this.minZoom, other.minZoom) == 0) {
                            if (this.cameraPosition != null) {
                                if (!this.cameraPosition.equals(other.cameraPosition)) return false;
                            } else if (other.cameraPosition != null) {
                                return false;
                            }
                            if (this.mapId != null) {
                                if (!this.mapId.equals(other.mapId)) return false;
                            } else if (other.mapId != null) {
                                return false;
                            }
                            if (this.mapStyle != null) {
                                if (!this.mapStyle.equals(other.mapStyle)) return false;
                            } else if (other.mapStyle != null) {
                                return false;
                            }
                            if (this.mapListener != null) {
                                if (!this.mapListener.equals(other.mapListener)) return false;
                            } else if (other.mapListener != null) {
                                return false;
                            }
                            // Prepared state is part of equality, so two components whose views
                            // were prepared separately differ unless their MapView objects are
                            // equal.
                            if (!(Float.compare(this.zoomLevel, other.zoomLevel) == 0 && this.mViewState.circleDiameterPx == other.mViewState.circleDiameterPx)) return false;
                            if (this.mViewState.viewDelegate != null) {
                                if (!this.mViewState.viewDelegate.equals(other.mViewState.viewDelegate)) return false;
                            } else if (other.mViewState.viewDelegate != null) {
                                return false;
                            }
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final boolean canMeasure() {
        return true;
    }

    public final int getLayoutType() {
        return 3;
    }

    public final boolean canBeMemoized() {
        return false;
    }

    public final boolean isCacheable() {
        return true;
    }
}
