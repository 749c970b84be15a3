/*
 * Sends network state, per-network player settings and service listeners to the player service
 * client, mainly when onStart runs. Every push follows the same pattern:
 * HeroServiceClient.shouldPost decides whether to post a task to the client's handler or to call
 * the service API directly, and direct calls are skipped when serviceApi is null. The static
 * helpers take the instance as an argument and read all their inputs from the shared controller.
 * onConnectivityChanged maps the platform's network info to a network-type constant and feeds it,
 * with the connection quality, into the controller's adaptive parameters. onStop does no work.
 */
package app.selfupdate;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.common.connectionstatus.FbDataConnectionManager;
import com.facebook.debug.tracer.Tracer;
import com.facebook.http.observer.AdaptiveParameter;
import com.facebook.tigon.tigonliger.TigonLigerService;
import com.facebook.video.exoserviceclient.FbVpsController;
import com.facebook.video.heroplayer.ipc.ContextualConfigListener;
import com.facebook.video.heroplayer.ipc.DynamicPlayerSettings;
import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
import com.facebook.video.heroplayer.ipc.VideoLicenseListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Pushes network state, settings and listeners to the video player service once it is connected.
 */
public final class ServiceStateSync implements StartStopListener {
    /**
     * This tag is the controller's class name, so debug and error output from this class appears
     * under the controller's tag.
     */
    private static final String TAG = "com.facebook.video.exoserviceclient.FbVpsController";

    /**
     * This is the only state the class holds. It is set once in the constructor, and every
     * provider, setting, listener and logger used below is read through it.
     */
    public final FbVpsController controller;

    public ServiceStateSync(FbVpsController controller) {
        this.controller = controller;
    }

    /**
     * Does nothing unless connectionReportingEnabled is set. When the provider returns no manager,
     * the quality falls back to UNKNOWN. The quality is sent as its toString name, not as the enum
     * value.
     */
    public static void reportConnectionQuality(ServiceStateSync that) {
        FbVpsController controller = that.controller;
        VpsServiceSettings settings = controller.serviceSettings;
        if (settings.connectionReportingEnabled) {
            FbDataConnectionManager manager = (FbDataConnectionManager) controller.dataConnectionManagerProvider.get();
            ConnectionQuality quality = (manager != null) ? manager.getConnectionQuality() : ConnectionQuality.UNKNOWN;
            HeroServiceClient source = HeroServiceClient.instance;
            String qualityName = quality.toString();
            // The branch order here is the reverse of the other helpers: when posting is not
            // required, the name is sent directly and the method returns; otherwise a task
            // carrying the same name is posted.
            if (!HeroServiceClient.shouldPost(source)) {
                HeroServiceClient.sendConnectionQuality(source, qualityName);
                return;
            }
            source.handler.post(new ConnectionQualityTask(source, qualityName));
        }
    }

    /**
     * Returns without sending when the provider has no service, or when the status timestamp is
     * zero or negative. Note that get() is called twice, once for the null check and once for the
     * call.
     */
    public static void sendNetworkStatus(ServiceStateSync that) {
        if (that.controller.tigonServiceProvider.get() == null) {
            return;
        }
        NetworkStatusInfo info = ((TigonLigerService) that.controller.tigonServiceProvider.get()).getNetworkStatusInfo();
        try {
            if (info.timestamp <= 0L) {
                return;
            }
            ByteArrayWriter writer = new ByteArrayWriter();
            // The ten fields are written in this fixed order, and that order is the byte layout
            // sent to the service. Reordering or adding writes changes what the receiver gets.
            WireWriter.write(writer, info.timestamp);
            WireWriter.write(writer, info.rssi);
            WireWriter.write(writer, info.linkSpeed);
            WireWriter.write(writer, info.frequency);
            WireWriter.write(writer, info.signal);
            WireWriter.write(writer, info.dataRate);
            WireWriter.write(writer, info.carrier);
            WireWriter.write(writer, info.mtu);
            WireWriter.write(writer, info.errors);
            WireWriter.write(writer, info.jitter);
            HeroServiceClient source = HeroServiceClient.instance;
            // The writer's buffer is passed as-is, together with its recorded length, rather than
            // as a trimmed copy.
            byte[] buffer = writer.buffer;
            int length = writer.length;
            if (HeroServiceClient.shouldPost(source)) {
                source.handler.post(new NetworkStatusTask(source, buffer, length));
                return;
            }
            HeroPlayerServiceApi api = source.serviceApi;
            if (api != null) {
                // A RemoteException from this call is caught and dropped below, so a failed push
                // produces no log entry.
                api.setNetworkStatus(buffer, length);
            }
        } catch (RemoteException ignored) { }
    }

    /**
     * Sends the network type name from the controller's network helper, either posted through the
     * handler or sent directly, following the same shouldPost rule as the other pushes.
     */
    public static void sendNetworkIdentifier(ServiceStateSync that) {
        HeroServiceClient source = HeroServiceClient.instance;
        String netType = that.controller.networkHelper.networkTypeName();
        if (HeroServiceClient.shouldPost(source)) {
            source.handler.post(new NetworkTypeTask(source, netType));
            return;
        }
        HeroServiceClient.sendNetworkType(source, netType);
    }

    /**
     * Classifies the active network, updates the adaptive parameters, and pushes new dynamic
     * settings only when something changed. For example, a mobile network with subtype LTE yields
     * NETWORK_4G, HSPAP yields NETWORK_3G, and a wifi network yields NETWORK_WIFI.
     */
    public static void onConnectivityChanged(ServiceStateSync that) {
        try {
            ConnectionQuality quality;
            Integer networkType;
            boolean paramStateChanged;
            FbDataConnectionManager manager = (FbDataConnectionManager) that.controller.dataConnectionManagerProvider.get();
            quality = (manager != null) ? manager.getConnectionQuality() : ConnectionQuality.UNKNOWN;
            android.net.NetworkInfo networkInfo = that.controller.networkHelper.activeNetworkInfo();
            // A missing network info maps to NETWORK_UNKNOWN, which is distinct from
            // NETWORK_DISCONNECTED. Disconnected applies only to the DISCONNECTED and
            // DISCONNECTING states; any other state, such as CONNECTING, goes on to the type
            // switch.
            if (networkInfo == null) {
                networkType = AbrState.NETWORK_UNKNOWN;
            } else {
                android.net.NetworkInfo.State state = networkInfo.getState();
                if (state == android.net.NetworkInfo.State.DISCONNECTED ||
                                state == android.net.NetworkInfo.State.DISCONNECTING) {
                    networkType = AbrState.NETWORK_DISCONNECTED;
                } else {
                    switch (networkInfo.getType()) {
                        case ConnectivityManager.TYPE_MOBILE: {
                            switch (networkInfo.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                                    networkType = AbrState.NETWORK_CELL_UNKNOWN;
                                    break;

                                // 2G networks
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                    networkType = AbrState.NETWORK_2G;
                                    break;
                                // 3G networks
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    networkType = AbrState.NETWORK_3G;
                                    break;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    networkType = AbrState.NETWORK_4G;
                                    break;

                                // Mobile subtypes not listed above fall into the same bucket as an
                                // explicitly unknown subtype.
                                default:
                                    networkType = AbrState.NETWORK_CELL_UNKNOWN;
                            }

                            break;
                        }

                        case ConnectivityManager.TYPE_WIFI: {
                            networkType = AbrState.NETWORK_WIFI;
                            break;
                        }

                        // Any connection type other than mobile or wifi is treated as unknown.
                        default: {
                            networkType = AbrState.NETWORK_UNKNOWN;
                            break;
                        }
                    }
                }
            }
            DebugLogger.logDebug(TAG, "Got connection quality: %s, networkType: %s", quality, NetworkTypeNames.nameOf(networkType));
            // The bandwidth is looked up only when useBandwidthByQuality is set. It is still null
            // when the map has no entry for this quality.
            Integer qualityBandwidth = that.controller.useBandwidthByQuality ? (Integer) that.controller.bandwidthByQuality.get(quality) : null;
            // The update runs before the if, so the adaptive parameter always sees the latest
            // quality and type. Putting the call inside the condition could let short-circuiting
            // skip it whenever a bandwidth was found.
            paramStateChanged = that.controller.adaptiveParameter.update(quality, networkType);
            if (qualityBandwidth != null || paramStateChanged) {
                HeroServiceClient source = HeroServiceClient.instance;
                // A missing bandwidth becomes -1. The second value is read after the update, so it
                // reflects the new network state.
                DynamicPlayerSettings settings = new DynamicPlayerSettings(
                    (qualityBandwidth != null) ? qualityBandwidth.intValue() : -1,
                    that.controller.adaptiveParameter.currentValue,
                    false
                );
                if (HeroServiceClient.shouldPost(source)) {
                    source.handler.post(new DynamicPlayerSettingsTask(source, settings));
                } else {
                    HeroPlayerServiceApi api = source.serviceApi;
                    if (api != null) {
                        api.setDynamicPlayerSettings(settings);
                    }
                }

                VideoExperimentConfig config = that.controller.experimentConfig;
                // The per-origin settings are built only when gate 444 is enabled, the first
                // config flag is true and the second flag is false.
                if (
                        config.gate.isEnabled(444, false) &&
                        ((ConfigStore) config.mobileConfig).getBoolean(284176512912994L, false) &&
                        !((ConfigStore) config.mobileConfig).getBoolean(288359809294812L)
                ) {
                    qualityBandwidth = that.controller.useBandwidthByQuality ? (Integer) that.controller.bandwidthByQuality.get(quality) : null;

                    // Entries are keyed by each origin's rowId. If two origins share a rowId, the
                    // later one overwrites the earlier entry.
                    final HashMap<String, DynamicPlayerSettings> contextualDpsMap = new HashMap<>();
                    for (PlayerOrigin playerOrigin : (List<PlayerOrigin>) that.controller.playerOrigins) {
                        ContextualKey contextualKey = new ContextualKey(quality, networkType, playerOrigin);
                        // Each value is resolved for this origin's key. The fallbacks are 3000 for
                        // min_buffer, 2000 for min_rebuffer and 6500 for
                        // segment_length_to_concat_ms.
                        int minBuffer = (int) ContextualValueResolver.resolve(
                                "min_buffer",
                                847126465806712L,
                                contextualKey,
                                (ContextualConfigSource) that.controller.contextualConfigProvider.get(),
                                ((ConfigStore) that.controller.experimentConfig.mobileConfig).getFlag(847126465872249L),
                                3000
                        );
                        int minRebuffer = (int) ContextualValueResolver.resolve(
                                "min_rebuffer",
                                847126465806712L,
                                contextualKey,
                                (ContextualConfigSource) that.controller.contextualConfigProvider.get(),
                                ((ConfigStore) that.controller.experimentConfig.mobileConfig).getFlag(847126465872249L),
                                2000
                        );
                        int segmentLengthToConcatMs = (int) ContextualValueResolver.resolve(
                                "segment_length_to_concat_ms",
                                847126465806712L,
                                contextualKey,
                                (ContextualConfigSource) that.controller.contextualConfigProvider.get(),
                                ((ConfigStore) that.controller.experimentConfig.mobileConfig).getFlag(847126465872249L),
                                6500
                        );
                        DebugLogger.logDebug(
                                TAG,
                                "Using contextual network aware settings:" +
                                        "contextualDps: rowId{%s}" +
                                        "minBuffer{%d}" +
                                        "minRebuffer{%d}" +
                                        "segmentLengthToConcat{%d}",
                                StringUtils2.format(
                                        contextualKey.connectionQuality.name(),
                                        NetworkTypeNames.nameOf(contextualKey.networkType),
                                        contextualKey.row.rowId
                                ),
                                minBuffer,
                                minRebuffer,
                                segmentLengthToConcatMs
                        );
                        // The resolved segment length goes in the same slot that currentValue
                        // fills in the shared settings above, while the bandwidth slot again uses
                        // -1 when there is none.
                        final DynamicPlayerSettings contextualDps = new DynamicPlayerSettings(
                                (qualityBandwidth != null) ? qualityBandwidth.intValue() : -1,
                                segmentLengthToConcatMs,
                                false
                        );

                        contextualDpsMap.put(playerOrigin.rowId, contextualDps);
                    }
                    // The whole map is sent in one call after the loop, not once per origin.
                    if (HeroServiceClient.shouldPost(source)) {
                        source.handler.post(new ContextualSettingsTask(source, contextualDpsMap));
                    } else {
                        HeroPlayerServiceApi api = source.serviceApi;
                        if (api != null) {
                            api.setContextualDynamicPlayerSettings(contextualDpsMap);
                        }
                    }
                }
            }

            // Also need to propagate network hints to the other params
            DashConfig dashConfig = that.controller.dashConfig;
            // Each video and audio parameter in the DASH config gets the same quality and type.
            // These updates run whether or not anything was sent above, but a RemoteException from
            // either service call jumps to the catch and skips them.
            for (AdaptiveParameter videoParams : (Collection<AdaptiveParameter>) dashConfig.videoParams.values()) {
                videoParams.update(quality, networkType);
            }
            for (AdaptiveParameter audioParams : (Collection<AdaptiveParameter>) dashConfig.audioParams.values()) {
                audioParams.update(quality, networkType);
            }
        } catch (RemoteException ex) {
            // The exception is logged under the controller's tag and is not rethrown, so onStart
            // carries on with its remaining steps.
            Log.e(TAG, String.format("Exception occcurs while notifying connectivity change"), ex);
        }
    }

    /**
     * Runs the connect-time sequence in order. It optionally schedules cache setup, then pushes
     * the network type, connectivity-derived settings, network status and connection quality. Next
     * it sets the proxy, registers the connectivity receiver, installs both listeners, logs the
     * reconnect, and reapplies settings when asked.
     */
    @Override public final void onStart() {
        Tracer.beginSection("FbVpsController.afterServiceConnected");
        try {
            // Cache setup is handed to the executor only when a cache config exists and
            // delayInitCache is set, so this method does not wait for it.
            if (controller.playerSetting.cache != null && controller.playerSetting.cache.delayInitCache) {
                controller.executor.execute(new CacheInitTask());
            }
            sendNetworkIdentifier(this);
            onConnectivityChanged(this);
            sendNetworkStatus(this);
            reportConnectionQuality(this);

            // Unlike the other pushes, the proxy address is always sent directly, with no
            // shouldPost check.
            if (controller.playerSetting.enableLocalSocketProxy) {
                try {
                    HeroServiceClient source = HeroServiceClient.instance;
                    String proxyAddress = ProxyConfigHolder.get().proxyAddress;
                    HeroPlayerServiceApi api = source.serviceApi;
                    if (api != null) {
                        api.setProxyAddress(proxyAddress);
                    }
                } catch (RemoteException e) {
                    Logger3.error(TAG, "Failed to set proxy address", e);
                }
            }

            // The receiver is built and registered only while the controller has none, so later
            // onStart calls reuse the first registration. It listens for a single data-connection
            // state action.
            if (controller.dataConnectionReceiver == null) {
                final DataConnectionReceiver h = new DataConnectionReceiver(this);
                ClassInitLogger.register(FbVpsController.class);
                final BroadcastReceiverBuilder _mbr = controller.broadcastManager.obtainReceiverBuilder();
                _mbr.addAction("com.facebook.common.connectionstatus.FbDataConnectionManager.DATA_CONNECTION_STATE_CHANGE", h);
                controller.dataConnectionReceiver = _mbr.build();
                controller.dataConnectionReceiver.register();
            }

            // Each listener is installed in its own try, so a RemoteException from one does not
            // stop the other from being installed.
            try {
                HeroServiceClient source = HeroServiceClient.instance;
                VideoLicenseListener videoLicenseListener = controller.videoLicenseListener;
                if (HeroServiceClient.shouldPost(source)) {
                    source.handler.post(new LicenseListenerTask(source, videoLicenseListener));
                } else {
                    HeroPlayerServiceApi api = source.serviceApi;
                    if (api != null) {
                        api.setVideoLicenseListener(videoLicenseListener);
                    }
                }
            } catch (RemoteException ex) {
                Logger3.error(TAG, "Service RemoteException when setVideoLicenseListener", ex);
            }

            try {
                HeroServiceClient source = HeroServiceClient.instance;
                ContextualConfigListener contextualConfigListener = controller.contextualConfigListener;
                if (HeroServiceClient.shouldPost(source)) {
                    source.handler.post(new ContextualConfigListenerTask(source, contextualConfigListener));
                } else {
                    HeroPlayerServiceApi api = source.serviceApi;
                    if (api != null) {
                        api.setContextualConfigListener(contextualConfigListener);
                    }
                }
            } catch (RemoteException ex) {
                Logger3.error(TAG, "Service RemoteException when setContextualConfigListener", ex);
            }

            // The reconnect event records where the player configuration came from. It is skipped
            // when there is no event logger.
            if (controller.eventLogger != null) {
                HashMap<String, Object> logAttributes = new HashMap<>();
                logAttributes.put("default_config", controller.playerSetting.isDefaultMC);
                logAttributes.put("mc_reason", controller.playerSetting.mcDebugState);
                logAttributes.put("mc_value_source", controller.playerSetting.mcValueSource);
                controller.eventLogger.logEvent("video_player_service_reconnected", logAttributes);
            }
            // This reapply runs only when the service settings are available and the looked-up
            // experiment flag is true.
            if (VpsServiceSettings.isAvailable(controller.serviceSettings) && ((ExperimentGate) ServiceLocator.get(1, 9875, controller.serviceSettings.context)).getBoolean(286912405904029L)) {
                controller.reapplySettings();
            }
            // A pending request is cleared only after reapplySettings returns. If that call
            // throws, the flag stays set for the next onStart.
            if (controller.pendingReapply.get()) {
                controller.reapplySettings();
                controller.pendingReapply.set(false);
            }
        } finally {
            // The section ends in finally, so the trace stays balanced even when a step above
            // throws.
            Tracer.endSection();
        }
    }

    /**
     * Does nothing, so the receiver and listeners set up in onStart stay in place after a stop.
     */
    @Override public final void onStop() {
    }
}
