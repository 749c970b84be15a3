/*
 * Holds one shared Handler on the main looper, made when the class is first loaded.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, which the map's tasks hand their results to. */
public final class MainLooper {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainLooper() {
    }
}
