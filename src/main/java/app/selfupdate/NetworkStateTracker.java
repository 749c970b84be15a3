/*
 * Keeps the ConnectionLabel values that ConnectionSignalProvider returns for quality and
 * network-type signals. The constructor registers with NetworkQualityMonitor and QualityEvaluator,
 * and their callbacks replace the foreground and background labels. The bandwidth-class and
 * network-type labels are rebuilt on read, and only when the underlying value has changed. Label
 * text is always a lowercased enum or type name.
 */
package app.selfupdate;

import android.net.NetworkInfo;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.common.network.FbNetworkManager;

import java.util.Locale;

import javax.inject.Singleton;

@Singleton
public final class NetworkStateTracker implements BackgroundQualityListener, QualityListener {
    public static volatile NetworkStateTracker instance;
    private final FbDataConnectionManager connectionManager;
    private String lastSubtypeName;
    private ConnectionQuality lastQuality;
    private String lastTypeName;
    private final FbNetworkManager networkManager;
    public ConnectionLabel backgroundQualityLabel;
    private ConnectionLabel networkTypeLabel;
    public ConnectionLabel qualityLabel;
    private ConnectionLabel qualityClassLabel;

    public NetworkStateTracker(Injector injector, NetworkQualityMonitor qualityMonitor, QualityEvaluator evaluator, FbDataConnectionManager dataConnectionManager) {
        this.networkManager = FbNetworkManager.getInstance(injector);
        this.connectionManager = dataConnectionManager;
        // Registration returns the monitor's current class, so the label is right before the first
        // callback; the background label is seeded the same way from the evaluator's currentState.
        this.qualityLabel = new ConnectionLabel(qualityMonitor.addListener(this).name().toLowerCase(Locale.US));
        evaluator.listeners.add(this);
        this.backgroundQualityLabel = new ConnectionLabel(((ConnectionQuality) evaluator.currentState.get()).name().toLowerCase(Locale.US));
        this.lastQuality = this.connectionManager.getBandwidthQuality();
        this.qualityClassLabel = new ConnectionLabel(this.lastQuality.name().toLowerCase(Locale.US));
    }

    /**
     * Rebuilds only when FbDataConnectionManager reports a class different from the last one, so
     * repeated reads share one label object.
     */
    public final ConnectionLabel getQualityLabel() {
        ConnectionQuality quality = this.connectionManager.getBandwidthQuality();
        if (quality != this.lastQuality) {
            this.lastQuality = quality;
            this.qualityClassLabel = new ConnectionLabel(quality.name().toLowerCase(Locale.US));
        }
        return this.qualityClassLabel;
    }

    /**
     * Missing info, no connection or an empty type name gives "disconnected". A type alone gives
     * "wifi" for "WIFI"; type and subtype give "mobile_lte" for "MOBILE" and "LTE". Locale.US
     * keeps the lowercasing independent of the device locale.
     */
    public final ConnectionLabel getNetworkTypeLabel() {
        NetworkInfo info = this.networkManager.getNetworkInfo();
        String typeName;
        String subtypeName;
        if (info == null || !info.isConnected()) {
            typeName = null;
            subtypeName = null;
        } else {
            typeName = info.getTypeName();
            subtypeName = info.getSubtypeName();
        }
        if (this.networkTypeLabel == null || typeName != this.lastTypeName || subtypeName != this.lastSubtypeName) {
            this.lastTypeName = typeName;
            this.lastSubtypeName = subtypeName;
            if (typeName == null || typeName.isEmpty()) {
                this.networkTypeLabel = new ConnectionLabel("disconnected");
            } else if (subtypeName == null || subtypeName.isEmpty()) {
                this.networkTypeLabel = new ConnectionLabel(typeName.toLowerCase(Locale.US));
            } else {
                this.networkTypeLabel = new ConnectionLabel(StringUtils2.concat(typeName.toLowerCase(Locale.US), "_", subtypeName.toLowerCase(Locale.US)));
            }
        }
        return this.networkTypeLabel;
    }

    @Override
    public final void onQualityChanged(ConnectionQuality connectionQuality) {
        // Called from NetworkQualityMonitor.recordSample while that monitor's lock is held; it
        // only swaps the label.
        this.qualityLabel = new ConnectionLabel(connectionQuality.name().toLowerCase(Locale.US));
    }

    @Override
    public final void onBackgroundQualityChanged(ConnectionQuality connectionQuality) {
        this.backgroundQualityLabel = new ConnectionLabel(connectionQuality.name().toLowerCase(Locale.US));
    }
}
