/*
 * Manages a single debug overlay window per application. getInstance caches the instance in a
 * volatile field and builds a new one whenever the application context differs from the cached
 * one, checking again under the class lock. Lines are added through log, which posts the work to
 * the main looper and restarts the hide timer. As a result the overlay disappears HIDE_DELAY_MS
 * after the most recent line. Each kind of line is turned on by its own boolean preference under
 * the debug_overlay/ root.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;

import com.facebook.prefs.shared.FbSharedPreferences;

import java.lang.ref.WeakReference;

/**
 * The debug overlay: a window over the app that lists the latest debug lines of the kinds a
 * developer turned on (preference debug_overlay/KIND), and hides itself a while after the last
 * line.
 */
public final class DebugOverlayController {
    /** How long the overlay stays up after its last line. */
    public static final long HIDE_DELAY_MS = 5000;
    /**
     * Per-kind keys hang off this root, so a level named "info" maps to debug_overlay/info.
     */
    private static final PrefKey2 ROOT = ((PrefKey2) PrefsHolder.ROOT).subKey("debug_overlay/");

    public final Context context;
    public final WindowManager windowManager;
    public final FbSharedPreferences prefs;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final Runnable hideRunnable = new HideOverlayRunnable(this);
    /** The overlay window's view, once shown; held weakly so a gone window is not kept. */
    public WeakReference overlayRef;

    private static volatile DebugOverlayController instance;

    /** The application's overlay (one per application). */
    public static DebugOverlayController getInstance(Injector injector) {
        Context application = ContextProvider.get(injector).getApplicationContext();
        DebugOverlayController current = instance;
        // The unlocked read is the fast path. The check is repeated under the class lock so two
        // threads cannot both build and publish an instance.
        if (current == null || current.context != application) {
            synchronized (DebugOverlayController.class) {
                if (instance == null || instance.context != application) {
                    instance = new DebugOverlayController(application, SharedPrefsProvider.get(injector));
                }
                current = instance;
            }
        }
        return current;
    }

    public DebugOverlayController(Context context, FbSharedPreferences prefs) {
        // Only the application context is kept, even when an activity context is passed in.
        this.context = context.getApplicationContext();
        this.windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        this.prefs = prefs;
    }

    /** The preference that turns a kind of line on. */
    public static PrefKey2 keyFor(LogLevel level) {
        return ROOT.subKey(level.name);
    }

    /** Whether lines of the kind are shown: turned on, and the app may draw over others. */
    public boolean isEnabled(LogLevel level) {
        // Both conditions must hold: without the draw-over-apps permission a kind stays hidden
        // even when its preference is on.
        return prefs.getBoolean(keyFor(level), false) && Settings.canDrawOverlays(context);
    }

    /** Adds the line on the UI thread, and pushes the hiding back. */
    public static void log(DebugOverlayController controller, LogLevel level, String message) {
        Handler handler = controller.uiHandler;
        handler.post(new AddLogRunnable(controller, level, message));
        // Removing the pending hide before reposting it keeps only one pending, so each new line
        // extends the visible time to a full HIDE_DELAY_MS.
        handler.removeCallbacks(controller.hideRunnable);
        handler.postDelayed(controller.hideRunnable, HIDE_DELAY_MS);
    }
}
