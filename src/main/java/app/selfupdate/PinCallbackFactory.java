/*
 * Gathers settings for a pin LayerManager and passes them to its constructor in build. Callers set
 * the public fields and add to dataSources, then call build; fields left unset keep the defaults
 * below, and sourceName and both executor factories stay null unless assigned.
 */
package app.selfupdate;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;
import com.facebook.maps.pins.LayerManager;

import java.util.ArrayList;
import java.util.List;

public final class PinCallbackFactory {
    public int tileCacheSize = 50;
    public boolean showPins = true;
    public AndroidAsyncExecutorFactory executorFactory;
    /**
     * A double, so the float minZoom that DynamicMapComponent assigns is widened.
     */
    public double zoomLevel = 0.1;
    public String sourceName;
    public AndroidAsyncExecutorFactory fallbackExecutorFactory;
    public final List dataSources = new ArrayList<>();

    public final LayerManager build() {
        // Each call constructs a new LayerManager from the fields as they stand then, with two
        // arguments fixed as null and one flag as false.
        return new LayerManager(this.dataSources, false, this.zoomLevel, null, this.sourceName, null, this.executorFactory, this.fallbackExecutorFactory, this.tileCacheSize, this.showPins);
    }
}
