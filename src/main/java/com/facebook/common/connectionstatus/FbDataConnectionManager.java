/*
 * Tracks connectivity and connection quality. Connectivity is read from ConnectivityManager and
 * cached in A05 until A01 clears it. updateQuality pulls quality from the bandwidth and latency
 * monitors and keeps it in two atomic references. A broadcast limited to this app's package is
 * sent only when either quality changes. The quality getters read the cached values, while the
 * numeric estimates and the sample age are read live from the monitors through the scope.
 */
package com.facebook.common.connectionstatus;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.selfupdate.ConnectionClass;
import app.selfupdate.ConnectionQuality;
import app.selfupdate.Injector;
import app.selfupdate.NetworkQualityMonitor;
import app.selfupdate.QualityEvaluator;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;

import com.google.common.base.Optional;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The data connection's state: whether the device is connected (from Android's connectivity
 * service) and how good the connection is, by measured bandwidth (NetworkQualityMonitor) and
 * latency (QualityEvaluator). A change of quality is announced by the broadcast
 * {@link #DATA_CONNECTION_STATE_CHANGE}.
 */
public class FbDataConnectionManager {
    public static final String DATA_CONNECTION_STATE_CHANGE =
            "com.facebook.common.connectionstatus.FbDataConnectionManager.DATA_CONNECTION_STATE_CHANGE";
    public static final int SERVICE_ID = 41568;

    public final ScopeState scope;
    /**
     * A00 is the same ScopeState object as scope.
     */
    public final ScopeState A00;
    /** The network state last read; cleared when connectivity changes so the next read is fresh. */
    public volatile NetworkInfo A05;
    public final AtomicReference<ConnectionQuality> bandwidthQuality = new AtomicReference<>(ConnectionQuality.UNKNOWN);
    public final AtomicReference<ConnectionQuality> latencyQuality = new AtomicReference<>(ConnectionQuality.UNKNOWN);
    private final Context context;

    public FbDataConnectionManager(Injector injector) {
        this.scope = new ScopeState(8, injector);
        this.A00 = scope;
        // The Context is looked up once at construction and is used both for the connectivity
        // service and for broadcasts.
        this.context = (Context) ServiceLocator.get(0, 41298, scope);
    }

    public static FbDataConnectionManager getInstance(Injector injector) {
        return (FbDataConnectionManager) ServiceLocator.get(SERVICE_ID, injector);
    }

    public static FbDataConnectionManager A00(Injector injector) {
        return getInstance(injector);
    }

    /** Whether the device has a connected network. */
    public static boolean A02(FbDataConnectionManager manager) {
        // Reads the volatile field once into a local, so the null check and the later use see the
        // same value.
        NetworkInfo info = manager.A05;
        if (info == null) {
            ConnectivityManager connectivity =
                    (ConnectivityManager) manager.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service or no active network counts as not connected. The
            // null is stored as well, so the next call queries the service again.
            info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
            manager.A05 = info;
        }
        return info != null && info.isConnected();
    }

    /** Connectivity changed and stayed changed: the qualities are read again. */
    public static void A01(FbDataConnectionManager manager) {
        // Clearing the cache first makes the next A02 query the connectivity service instead of
        // using the old state.
        manager.A05 = null;
        updateQuality(manager);
    }

    /** Reads both qualities from their monitors; announces the change if either differs. */
    public static void updateQuality(FbDataConnectionManager manager) {
        ConnectionQuality bandwidth =
                (ConnectionQuality) ((NetworkQualityMonitor) ServiceLocator.getService(3, 41570, manager.scope)).currentState.get();
        ConnectionQuality latency =
                (ConnectionQuality) ((QualityEvaluator) ServiceLocator.getService(4, 41572, manager.scope)).currentState.get();
        // getAndSet returns the value this call replaced, so the comparison below is against
        // exactly what was stored before.
        ConnectionQuality oldBandwidth = manager.bandwidthQuality.getAndSet(bandwidth);
        ConnectionQuality oldLatency = manager.latencyQuality.getAndSet(latency);
        // A change in either quality is enough; for example, bandwidth going from UNKNOWN to
        // another value while latency stays the same sends one broadcast.
        if (oldBandwidth != bandwidth || oldLatency != latency) {
            // setPackage limits delivery to receivers in this app's own package.
            manager.context.sendBroadcast(new Intent(DATA_CONNECTION_STATE_CHANGE).setPackage(manager.context.getPackageName()));
        }
    }

    public ConnectionQuality getBandwidthQuality() {
        return bandwidthQuality.get();
    }

    /** The bandwidth quality, or the latency quality while bandwidth is unknown. */
    public ConnectionQuality getConnectionQuality() {
        ConnectionQuality bandwidth = bandwidthQuality.get();
        // Example: bandwidth UNKNOWN with a known latency quality gives the latency quality, and
        // both UNKNOWN gives UNKNOWN.
        return bandwidth != ConnectionQuality.UNKNOWN ? bandwidth : latencyQuality.get();
    }

    public ConnectionQuality A08() {
        return getConnectionQuality();
    }

    /** The measured bandwidth in kbit/s, -1 when nothing was measured. */
    public double getBandwidthKbps() {
        return ((NetworkQualityMonitor) ServiceLocator.getService(3, 41570, scope)).getEstimate();
    }

    /** The connection's class: its bandwidth quality and its latency quality. */
    public ConnectionClass getConnectionClass() {
        // Builds a new ConnectionClass on each call from the cached qualities, not from the
        // monitors.
        return new ConnectionClass(bandwidthQuality.get(), latencyQuality.get());
    }

    /** How long ago bandwidth was last measured (ms), absent before a first measure. */
    public Optional<Long> getTimeSinceLastBandwidthSample() {
        NetworkQualityMonitor monitor = (NetworkQualityMonitor) ServiceLocator.getService(3, 41570, scope);
        // A lastSampleTime of 0 or less means there is no sample and gives absent. Otherwise the
        // age is the monitor clock's now minus that time; for example, now 5000 and a last sample
        // at 3000 give 2000.
        return monitor.lastSampleTime > 0 ? Optional.of(monitor.clock.now() - monitor.lastSampleTime) : Optional.absent();
    }

    /** The bandwidth estimate in kbit/s of the named model; the app has one model, the measured one. */
    public int getBandwidthEstimate(String model) {
        // Every model name gives the same measured value. The cast to int drops any fraction, so
        // 1234.9 gives 1234 and -1 stays -1.
        return (int) getBandwidthKbps();
    }

    /** The measured latency in ms, -1 when nothing was measured. */
    public double getLatencyMs() {
        QualityEvaluator evaluator = (QualityEvaluator) ServiceLocator.getService(4, 41572, scope);
        // A monitor with no estimator yet reports -1.0.
        return evaluator.estimator == null ? -1.0d : evaluator.estimator.estimate();
    }
}
