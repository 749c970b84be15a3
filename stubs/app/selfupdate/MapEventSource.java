package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;
import com.facebook.maps.delegate.MapOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the map SDK's map: its camera, its overlays (drawn by priority on the view's
 * canvas) and its touches. A tap on a marker selects it and shows its info window; a long press
 * starts dragging it (with a short vibration) to a new position; a tap on the
 * location button centres the camera on the device's last known location; a long press elsewhere
 * opens the view's report dialog for that place; a drag elsewhere pans the map when scrolling is
 * on. Markers added through MarkerAddAction report their events here; a click listener, when set,
 * takes marker taps first.
 */
public class MapEventSource implements MarkerListener {
    private static final float DEFAULT_ZOOM = 13f;
    private static final float MAX_ZOOM = 20f;
    private static final Comparator<Overlay> BY_PRIORITY = (a, b) -> Float.compare(a.priority, b.priority);

    public final MapViewStateSaver view;
    public final Context context;
    public final float density;
    public final Projection projection;
    public final MapOptions options;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;
    /** Hears marker taps before the map's own handling, when set. */
    public MapClickListener clickListener;

    private final List<Overlay> overlays = new ArrayList<>();
    private LatLngBounds pendingBounds;
    private int pendingPadding;
    /** Where the camera centres once the waiting fit is done. */
    private LatLng pendingCenter;

    private Overlay touched;
    private Marker dragged;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private boolean longPressed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable longPress = this::onLongPress;

    public MapEventSource(MapViewStateSaver view, MapOptions options) {
        this.view = view;
        this.context = view.getContext();
        this.density = context.getResources().getDisplayMetrics().density;
        this.options = options != null ? options : new MapOptions();
        this.projection = new Projection(density);
        this.projection.zoom = DEFAULT_ZOOM;
        prepare();
    }

    /** Brings the projection to the view's current size, and the insets to its padding. */
    public void prepare() {
        projection.width = view.getWidth();
        projection.height = view.getHeight();
        leftInset = view.getPaddingLeft();
        topInset = view.getPaddingTop();
        rightInset = view.getPaddingRight();
        bottomInset = view.getPaddingBottom();
    }

    public void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        invalidate();
    }

    public void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        if (touched == overlay) {
            touched = null;
        }
        invalidate();
    }

    /** The overlays on the map, lowest priority first. */
    public List<Overlay> getOverlays() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        Collections.sort(sorted, BY_PRIORITY);
        return sorted;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public void removeMarkers() {
        for (Marker marker : getMarkers()) {
            removeOverlay(marker);
        }
    }

    public void invalidate() {
        view.invalidate();
    }

    void onOverlayChanged(Overlay overlay) {
        if (overlay instanceof Marker && ((Marker) overlay).listener != null) {
            ((Marker) overlay).listener.onMarkerChanged((Marker) overlay);
        }
        invalidate();
    }

    public void draw(Canvas canvas) {
        prepare();
        for (Overlay overlay : getOverlays()) {
            if (overlay.visible) {
                overlay.draw(canvas);
            }
        }
    }

    /** Centres the camera on the position at the zoom. */
    public void moveCamera(LatLng center, float zoom) {
        pendingBounds = null;
        pendingCenter = null;
        projection.setCenter(center);
        projection.zoom = Math.max(0f, Math.min(MAX_ZOOM, zoom));
        invalidate();
    }

    /**
     * Fits the camera to the box, keeping padding pixels free on each side (and the insets); before
     * the view has a size this waits for it.
     */
    public void moveCamera(LatLngBounds bounds, int padding) {
        prepare();
        pendingCenter = null;
        int width = projection.width - leftInset - rightInset - 2 * padding;
        int height = projection.height - topInset - bottomInset - 2 * padding;
        if (width <= 0 || height <= 0) {
            pendingBounds = bounds;
            pendingPadding = padding;
            return;
        }
        pendingBounds = null;
        double west = Projection.toWorldX(bounds.A01.A01);
        double east = Projection.toWorldX(bounds.A00.A01);
        if (east < west) {
            east += 1;
        }
        double north = Projection.toWorldY(bounds.A00.A00);
        double south = Projection.toWorldY(bounds.A01.A00);
        double spanX = Math.max(east - west, 1e-9);
        double spanY = Math.max(south - north, 1e-9);
        double scale = Math.min(width / spanX, height / spanY) / projection.tileSize;
        projection.zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        // The insets shift the free area, so its centre lies off the view's centre.
        double size = projection.worldSize();
        projection.centerX = (west + east) / 2 + (rightInset - leftInset) / 2.0 / size;
        projection.centerY = (north + south) / 2 + (bottomInset - topInset) / 2.0 / size;
        invalidate();
    }

    /** Centres the camera on the position at its zoom; a fit still waiting for the view's size comes first. */
    public void centerAfterFit(LatLng center) {
        if (pendingBounds == null) {
            moveCamera(center, projection.zoom);
        } else {
            pendingCenter = center;
        }
    }

    void onSizeChanged() {
        prepare();
        if (pendingBounds != null) {
            LatLng center = pendingCenter;
            moveCamera(pendingBounds, pendingPadding);
            if (center != null) {
                centerAfterFit(center);
            }
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                longPressed = false;
                touched = hit(x, y);
                if (touched instanceof Crosshair) {
                    ((Crosshair) touched).pressed = true;
                    invalidate();
                } else {
                    handler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    dragged.screenX = x;
                    dragged.screenY = y;
                    Marker.updatePosition(dragged);
                    dragged.refreshBounds();
                } else if (moved || Math.hypot(x - downX, y - downY) > ViewConfiguration.get(context).getScaledTouchSlop()) {
                    moved = true;
                    handler.removeCallbacks(longPress);
                    if (options.scrollEnabled && !(touched instanceof Crosshair)) {
                        projection.centerX -= (x - lastX) / projection.worldSize();
                        projection.centerY -= (y - lastY) / projection.worldSize();
                        invalidate();
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(longPress);
                boolean tap = event.getActionMasked() == MotionEvent.ACTION_UP && !moved && !longPressed;
                if (dragged != null) {
                    endDrag();
                } else if (touched instanceof Crosshair) {
                    ((Crosshair) touched).pressed = false;
                    invalidate();
                    if (tap) {
                        centerOnDeviceLocation();
                    }
                } else if (tap && touched instanceof Marker && ((Marker) touched).listener != null) {
                    ((Marker) touched).listener.onMarkerClick((Marker) touched);
                } else if (tap) {
                    hideInfoWindows(null);
                }
                touched = null;
                return true;
            default:
                return false;
        }
    }

    private void onLongPress() {
        longPressed = true;
        if (touched instanceof Marker && ((Marker) touched).listener != null) {
            ((Marker) touched).listener.onMarkerLongPress((Marker) touched);
        } else if (touched == null) {
            float[] world = new float[2];
            projection.screenToWorld(downX, downY, world);
            view.openReport(new LatLng(Projection.toLatitude(world[1]), Projection.toLongitude(world[0])));
        }
    }

    /** The top-most visible overlay under the point, if any. */
    private Overlay hit(float x, float y) {
        List<Overlay> sorted = getOverlays();
        for (int i = sorted.size() - 1; i >= 0; i--) {
            Overlay overlay = sorted.get(i);
            if (!overlay.visible) {
                continue;
            }
            if (overlay instanceof Crosshair) {
                Crosshair button = (Crosshair) overlay;
                // The touch target reaches margin beyond the drawn button on each side.
                if (x >= button.anchorX - button.size - button.margin && x <= button.anchorX + button.margin
                        && y >= button.anchorY - button.margin && y <= button.anchorY + button.size + button.margin) {
                    return overlay;
                }
            } else if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                // Small icons are padded to the minimum touch size.
                if (Marker.clipToBounds(marker)
                        && x >= marker.screenX - marker.anchorX - marker.padX && x <= marker.screenX + marker.rightSpan + marker.padX
                        && y >= marker.screenY - marker.anchorY - marker.padY && y <= marker.screenY + marker.bottomSpan + marker.padY) {
                    return overlay;
                }
            }
        }
        return null;
    }

    private void endDrag() {
        Marker marker = dragged;
        dragged = null;
        marker.positionLocked = false;
        Marker.vibrating = false;
        marker.refreshBounds();
    }

    /** Centres the camera on the device's last known location; without one nothing moves. */
    public boolean centerOnDeviceLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return false;
        }
        if (best == null) {
            return false;
        }
        moveCamera(new LatLng(best.getLatitude(), best.getLongitude()), projection.zoom);
        return true;
    }

    private void hideInfoWindows(Marker except) {
        for (Marker marker : getMarkers()) {
            if (marker != except) {
                Marker.updateState(marker);
            }
        }
    }

    /** Selects the marker: its info window opens (when it has texts) and the others close. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        hideInfoWindows(marker);
        if (clickListener != null && clickListener.onMarkerClick(marker)) {
            return true;
        }
        if (marker.title != null || marker.snippet != null) {
            marker.createInfoView();
        }
        return true;
    }

    @Override
    public boolean onMarkerSelect(Marker marker) {
        return onMarkerClick(marker);
    }

    /** Starts dragging the marker. */
    @Override
    public boolean onMarkerLongPress(Marker marker) {
        dragged = marker;
        marker.positionLocked = true;
        Marker.clipToBounds(marker);
        if (!Marker.vibrating) {
            if (Marker.vibrator == null) {
                Marker.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (Marker.vibrator != null) {
                Marker.vibrator.vibrate(50);
            }
            Marker.vibrating = true;
        }
        return true;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        invalidate();
    }
}
