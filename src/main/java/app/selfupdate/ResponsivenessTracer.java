/*
 * Traces scroll responsiveness. startScroll turns on a frame tracker whose per-frame callbacks
 * come back to onFrameRendered, and endScroll or a delayed timeout turns it off through
 * finishTracing. While scrolling, each rendered frame posts frameCallback to the front of the main
 * looper's queue, or through a reflected callback method, and then calls Tracer.A03 and
 * Tracer.A02. The methods share the started, scrolling, frameSeen and pendingStop fields, which
 * finishTracing resets together. When the constructor leaves enabled false, no frame tracker is
 * created, and both startScroll and finishTracing return at once.
 */
package app.selfupdate;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.facebook.debug.tracer.Tracer;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.lang.reflect.InvocationTargetException;

import javax.inject.Singleton;

@Singleton
public final class ResponsivenessTracer implements FrameRenderedListener {
    private final APAProviderShape0S0000000 tracerProvider;
    private FrameTracker frameListener;
    private final BatchPinRenderer uiHandler;
    private final ExperimentGate config;
    private final QuickPerformanceLogger perfLogger;

    public static volatile ResponsivenessTracer instance;

    private final boolean enabled;
    private boolean started;
    private boolean scrolling;
    private boolean markersEnabled;
    private boolean frameSeen;
    private int delayMs;
    private Runnable pendingStop;

    private final Runnable frameCallback = new FrameCallbackRunnable();

    public ResponsivenessTracer(Injector injector) {
        this.tracerProvider = new APAProviderShape0S0000000(injector, 436);
        this.uiHandler = AdapterRegistry.get(injector);
        this.config = ExperimentProvider.get(injector);
        this.perfLogger = QuickLoggerProvider.get(injector);

        // enabled is the negation of this gatekeeper check, so the tracer is live only when the
        // check returns false. Returning early leaves frameListener null and delayMs at 0.
        this.enabled = !((GatekeeperStore) config).isEnabled(288973989684263L);
        if (!enabled) return;

        this.frameListener = tracerProvider.A09(true);
        frameListener.listener = this;

        // This is the delay for the automatic stop that startScroll posts, with 60000 passed as
        // the default value.
        this.delayMs = ((GatekeeperStore) config).getInt(570448966453826L, 60000);
    }

    public final void endScroll(int scrollId) {
        boolean gated;
        synchronized (this) {
            gated = QuickExperimentGate.isEnabled(scrollId);
        }
        if (gated) {
            // The performance marker is cancelled only if markers were requested at start and no
            // frame of 200 or more has been seen since then.
            if (markersEnabled && !frameSeen) {
                perfLogger.markerCancel(scrollId);
            }
            // On the main thread tracing stops immediately; from any other thread the stop is
            // posted to uiHandler inside a FrameStopRunnable.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                finishTracing(this);
            } else {
                uiHandler.post(new FrameStopRunnable(this, scrollId));
            }
        }
    }

    public final void startScroll(int scrollId, boolean useMarkers) {
        if (!enabled) return;
        // Returns without changing any state when both QuickExperimentGate checks pass, including
        // the check for "frames".
        if (QuickExperimentGate.isEnabled(scrollId) && QuickExperimentGate.isEnabled("frames"))
            return;

        this.scrolling = true;
        boolean gated;
        synchronized (this) {
            gated = QuickExperimentGate.isEnabled(scrollId);
        }
        if (gated) {
            frameSeen = false;
            // A repeat start while already started only resets frameSeen; markersEnabled, the
            // tracker and the timeout keep the values set by the first start.
            if (!started) {
                this.markersEnabled = useMarkers;
                frameListener.start();
                started = true;

                // Schedules a single timeout that calls finishTracing after delayMs. finishTracing
                // removes and clears it, so the next start can schedule a new one.
                if (pendingStop == null) {
                    pendingStop = new DelayedStopRunnable(this, scrollId);
                    uiHandler.postDelayed(pendingStop, delayMs);
                }
            }
        }
    }

    /**
     * Resets the scroll state only while a scroll is in progress, so a second call does nothing.
     * It removes the pending timeout first and then stops the tracker if it was started.
     */
    public static void finishTracing(ResponsivenessTracer tracer) {
        if (!tracer.enabled) return;
        if (tracer.scrolling) {
            tracer.scrolling = false;
            tracer.frameSeen = false;
            Runnable stopRunner = tracer.pendingStop;
            if (stopRunner != null) {
                tracer.uiHandler.removeCallbacks(stopRunner);
                tracer.pendingStop = null;
            }
            if (tracer.started) {
                tracer.started = false;
                tracer.frameListener.stop();
            }
        }
    }

    @Override
    public final void onFrameRendered(int frameTimeMs) {
        // Frames delivered outside a scroll are ignored.
        if (scrolling) {
            // The FrontOfQueuePoster singleton and its main-looper Handler are created lazily on
            // first use.
            if (FrontOfQueuePoster.instance == null) {
                FrontOfQueuePoster.instance = new FrontOfQueuePoster();
            }
            FrontOfQueuePoster poster = FrontOfQueuePoster.instance;
            Runnable callback = frameCallback;
            if (!poster.useCallbackMethod) {
                if (poster.handler == null) {
                    poster.handler = new Handler(Looper.getMainLooper());
                }
                Handler handler = poster.handler;
                handler.sendMessageAtFrontOfQueue(Message.obtain(handler, callback));
            } else {
                // Errors from access or from the invoked method are swallowed, so a failed post
                // does not stop the frame from being handled.
                try {
                    poster.postCallbackMethod.invoke(poster.callbackTarget, 3, callback, null);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // Posting failures are ignored.
                }
            }
            // frameSeen is sticky: frame times of 16, 250 and 16 leave it true. It stays true
            // until the next startScroll or finishTracing resets it.
            boolean slow = frameTimeMs >= 200;
            frameSeen = slow | frameSeen;
            Tracer.A03("ScrollPerf.FrameStarted");
            Tracer.A02();
        }
    }
}
