/*
 * Holds the app-side wiring for the video player service and can re-send the player settings.
 * reapplySettings reads the shared client's current service binding. When that binding is missing
 * or the remote call fails, it sets pendingReapply so the push can be retried later; this class
 * never clears that flag.
 */
package com.facebook.video.exoserviceclient;

import android.os.RemoteException;

import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.DashConfig;
import app.selfupdate.HeroServiceClient;
import app.selfupdate.InjectLazy;
import app.selfupdate.PlayerOrigin;
import app.selfupdate.TabLifecycleHelper;
import app.selfupdate.VideoExperimentConfig;
import app.selfupdate.VpsServiceSettings;

import com.facebook.common.network.FbNetworkManager;
import com.facebook.http.observer.AdaptiveParameter;
import com.facebook.video.heroplayer.ipc.ContextualConfigListener;
import com.facebook.video.heroplayer.ipc.HeroPlayerServiceApi;
import com.facebook.video.heroplayer.ipc.VideoLicenseListener;
import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The app's controller of the video player service: what it pushes to the service once connected
 * (network state, settings, listeners) and the receiver of connectivity changes it registers
 * then.
 */
public final class FbVpsController {
    public VpsServiceSettings serviceSettings;
    public InjectLazy dataConnectionManagerProvider;
    public InjectLazy tigonServiceProvider;
    public InjectLazy contextualConfigProvider;
    public FbNetworkManager networkHelper;
    public boolean useBandwidthByQuality;
    public Map bandwidthByQuality;
    public AdaptiveParameter adaptiveParameter;
    public VideoExperimentConfig experimentConfig;
    public List playerOrigins;
    public DashConfig dashConfig;
    public HeroPlayerSetting playerSetting;
    public Executor executor;
    public BroadcastManagerProvider broadcastManager;
    public TabLifecycleHelper dataConnectionReceiver;
    public VideoLicenseListener videoLicenseListener;
    public ContextualConfigListener contextualConfigListener;
    public EventLogger eventLogger;
    /**
     * Atomic, so one thread can set it in reapplySettings while another reads it; it starts false.
     */
    public final AtomicBoolean pendingReapply = new AtomicBoolean(false);

    /** Logs the service's events with their attributes. */
    public interface EventLogger {
        void logEvent(String name, Map<String, Object> attributes);
    }

    /**
     * Pushes the player settings to the service again; with no service connected yet, marks them
     * pending for the next connect (as when the call fails).
     */
    public void reapplySettings() {
        // Read once into a local, so a binding that changes during the call cannot change the
        // target partway through.
        HeroPlayerServiceApi api = HeroServiceClient.instance.serviceApi;
        if (api == null) {
            pendingReapply.set(true);
            return;
        }
        try {
            // Sends the current playerSetting as it stands, including when it is null.
            api.setPlayerSetting(playerSetting);
        } catch (RemoteException e) {
            pendingReapply.set(true);
        }
    }
}
