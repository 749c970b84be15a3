/*
 * A FetchMarkers subclass that also implements MediaLogger; each input URI it is given is written
 * to the Android log at info level under a fixed tag.
 */
package app.selfupdate;

import android.util.Log;

/** The FetchMarkers that ServiceProvider builds under this name; as service 8847 it logs media inputs. */
public class H8o extends FetchMarkers implements MediaLogger {
    public static H8o A02;

    public H8o(Injector injector) {
        super(injector);
    }

    @Override
    public void logInput(String uri) {
        // A null uri is joined in as the text "null", so the string concatenation itself never
        // throws.
        Log.i("MediaLogger", "input " + uri);
    }
}
