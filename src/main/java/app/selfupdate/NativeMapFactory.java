/*
 * Returns a new WritableNativeMap on each call, typed as ReactParams; callers never share a map.
 */
package app.selfupdate;

import com.facebook.react.bridge.WritableNativeMap;

/** Makes the maps handed to React apps. */
public final class NativeMapFactory {
    private NativeMapFactory() {
    }

    public static ReactParams create() {
        return new WritableNativeMap();
    }
}
