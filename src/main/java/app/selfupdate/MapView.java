/*
 * A map widget whose lifecycle is initialize, then update with models, then destroy; the map
 * itself is created and destroyed by the MapViewStateSaver base class.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Bundle;

/**
 * Map widget: configured by its options, initialised once (optionally from saved state), then
 * fed models describing camera and markers; the map SDK stand-in it extends draws them.
 */
public class MapView extends MapViewStateSaver {

    public MapView(Context context) {
        super(context);
    }

    /** Makes the map with the options set before; savedState may hold a camera to restore. */
    public void initialize(Bundle savedState) {
        // createMap is inherited; initialize runs once, before any update.
        createMap(savedState);
    }

    /** Shows the given map model, once the map is made. */
    public void update(Object model) {
        ((Update) model).applyTo(this);
    }

    public void destroy() {
        destroyMap();
    }

    /** A model a MapView shows. */
    public interface Update {
        /**
         * update casts its argument to Update, so a model that does not implement it throws
         * ClassCastException; MapModel and MapDataUpdate then pass themselves to runAction.
         */
        void applyTo(MapView mapView);
    }
}
