package app.selfupdate;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import com.facebook.maps.delegate.MapOptions;

/**
 * Map widget: configured by its options, initialised once (optionally from saved state), then
 * fed models describing camera, pins and overlays.
 */
public class MapView extends FrameLayout {
    public MapOptions mapOptions;
    private Object model;
    private boolean initialized;

    public MapView(Context context) {
        super(context);
    }

    public void initialize(Bundle savedState) {
        initialized = true;
    }

    /** Shows the given map model. */
    public void update(Object model) {
        this.model = model;
    }

    public void destroy() {
        model = null;
        initialized = false;
    }
}
