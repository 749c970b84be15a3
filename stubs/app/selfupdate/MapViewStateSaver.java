package app.selfupdate;

import android.content.Context;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.facebook.android.maps.model.LatLng;
import com.facebook.maps.delegate.MapOptions;

import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;

/**
 * Stands in for the map SDK's map view: a plain background with its map's overlays drawn on it
 * at their positions. Actions wait in pendingActions until the map exists; then they run once and
 * later ones run at once. A scrollable map gets the location button, restored on each new map. The
 * camera is kept across saveState and a later map made from that state. A long press on the map
 * opens the report dialog for the place pressed.
 */
public class MapViewStateSaver extends View {
    private static final int BACKGROUND = 0xFFEDE9E0;

    public MapOptions mapOptions;
    /** The map, once made. */
    public MapEventSource target;
    /** Actions waiting for the map; null once it exists. */
    public Queue pendingActions = new ArrayDeque();
    /** The overlay this view puts on its map: the location button. */
    public Overlay overlay;

    public MapViewStateSaver(Context context) {
        super(context);
    }

    public MapViewStateSaver(Context context, MapOptions mapOptions) {
        super(context);
        this.mapOptions = mapOptions;
    }

    /** Makes the map, its camera as saved in savedState when given, and runs the waiting actions. */
    public void createMap(Bundle savedState) {
        target = new MapEventSource(this, mapOptions);
        if (savedState != null && savedState.containsKey("camera_latitude")) {
            target.moveCamera(new LatLng(savedState.getDouble("camera_latitude"), savedState.getDouble("camera_longitude")), savedState.getFloat("camera_zoom"));
        }
        if (target.options.scrollEnabled) {
            runAction(new MarkerRestoreAction(this));
        }
        Queue waiting = pendingActions;
        pendingActions = null;
        if (waiting != null) {
            for (Object action; (action = waiting.poll()) != null; ) {
                ((MapAction) action).addTo(target);
            }
        }
        invalidate();
    }

    /** Runs the action on the map, or keeps it until the map is made. */
    public void runAction(MapAction action) {
        if (pendingActions != null) {
            pendingActions.add(action);
        } else {
            action.addTo(target);
        }
    }

    /** The location button, made anew for the given map. */
    public Overlay restore(MapEventSource map) {
        return new Crosshair(map);
    }

    /** Saves the camera, for a map made later from the bundle. */
    public void saveState(Bundle bundle) {
        if (target != null) {
            LatLng center = target.projection.getCenter();
            bundle.putDouble("camera_latitude", center.A00);
            bundle.putDouble("camera_longitude", center.A01);
            bundle.putFloat("camera_zoom", target.projection.zoom);
        }
    }

    /** Ends the map: its overlays go, and actions wait again for the next map. */
    public void destroyMap() {
        if (target != null) {
            PerfStats.INSTANCE.logTimings(target.options.getTag());
        }
        target = null;
        overlay = null;
        pendingActions = new ArrayDeque();
        invalidate();
    }

    /** Opens the report dialog for the place. */
    void openReport(LatLng position) {
        Uri uri = Uri.parse(String.format(Locale.US, "geo:%f,%f?z=%d", position.A00, position.A01, (int) target.projection.zoom));
        new LogState(getContext(), uri, "place").show();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (target != null) {
            target.onSizeChanged();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        if (target != null) {
            target.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return target != null && target.onTouchEvent(event);
    }
}
