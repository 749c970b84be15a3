/*
 * Adds only a string append to the React ReadableArray read interface.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReadableArray;

/** An array of values handed to a React app. */
public interface NativeArray extends ReadableArray {
    void pushString(String value);
}
