/*
 * Wraps a view's changed props and reads single values from them, with a fallback when a value is
 * missing.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReadableNativeMap;

/** The props of a view that changed in an update, by name. */
public final class StylesDiffMap {
    public final ReadableNativeMap backingMap;

    public StylesDiffMap(ReadableNativeMap props) {
        this.backingMap = props;
    }

    /** The number prop as an int, or the default when it is absent or null. */
    public int getInt(String name, int defaultValue) {
        // Only a Number-typed value is read, so a null or string prop also yields defaultValue.
        return backingMap.hasKey(name) && backingMap.getType(name) == com.facebook.react.bridge.ReadableType.Number
            ? backingMap.getInt(name) : defaultValue;
    }

    public String getString(String name) {
        // An absent key gives null; a present key is passed straight to getString.
        return backingMap.hasKey(name) ? backingMap.getString(name) : null;
    }
}
