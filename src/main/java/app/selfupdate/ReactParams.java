/*
 * Values are put under a name, either as a String or as a ReadableArray.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReadableArray;

/** A map of values handed to a React app. */
public interface ReactParams {
    void putString(String name, String value);

    void putArray(String name, ReadableArray value);
}
