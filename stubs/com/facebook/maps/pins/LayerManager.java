// Stands in for com.facebook.maps.pins.LayerManager (the native map pins library): the pin layers of a map, with their data sources and tile settings.
package com.facebook.maps.pins;

import app.selfupdate.PinMap;

import com.facebook.common.jniexecutors.AndroidAsyncExecutorFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The pin layers of one map: where pins come from, from which zoom they show, the tile cache size
 * and whether pins show at all. The pin map is attached once the map draws pins; until then mMap
 * holds nothing. A manager without pins to show, or made disabled, does nothing.
 */
public class LayerManager {
    public final List dataSources;
    public final boolean mDisabled;
    public final double minZoom;
    public final String sourceName;
    public final int tileCacheSize;
    public final AndroidAsyncExecutorFactory executorFactory;
    public final AndroidAsyncExecutorFactory fallbackExecutorFactory;
    public WeakReference<PinMap> mMap = new WeakReference<>(null);

    public LayerManager(List dataSources, boolean disabled, double minZoom, Object style, String sourceName, Object logger,
            AndroidAsyncExecutorFactory executorFactory, AndroidAsyncExecutorFactory fallbackExecutorFactory,
            int tileCacheSize, boolean showPins) {
        this.dataSources = new ArrayList(dataSources);
        this.mDisabled = disabled || !showPins || dataSources.isEmpty();
        this.minZoom = minZoom;
        this.sourceName = sourceName;
        this.executorFactory = executorFactory;
        this.fallbackExecutorFactory = fallbackExecutorFactory;
        this.tileCacheSize = tileCacheSize;
    }

    /** The map draws this manager's pins into the pin map. */
    public void attach(PinMap map) {
        mMap = new WeakReference<>(map);
    }
}
