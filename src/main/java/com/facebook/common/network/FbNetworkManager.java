package com.facebook.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;

import app.selfupdate.Injector;
import app.selfupdate.NetworkInfo2;
import app.selfupdate.ServiceLocator;

import com.google.common.base.Optional;

import java.util.Locale;

/**
 * The device's network state, read from Android's connectivity service, and when connectivity last
 * changed (from the connectivity broadcasts it gets).
 */
public class FbNetworkManager implements NetworkInfo2 {
    public static final int SERVICE_ID = 41540;

    private final ConnectivityManager connectivity;
    private volatile long lastConnectivityChangeMs = -1;

    public FbNetworkManager(Context context) {
        this.connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // The sticky state delivered on registration is no change.
                if (!isInitialStickyBroadcast()) {
                    lastConnectivityChangeMs = SystemClock.elapsedRealtime();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** How long ago connectivity last changed (ms), absent before a first change is seen. */
    public Optional<Long> getTimeSinceConnectivityChange() {
        long changed = lastConnectivityChangeMs;
        return changed < 0 ? Optional.absent() : Optional.of(SystemClock.elapsedRealtime() - changed);
    }

    public static FbNetworkManager getInstance(Injector injector) {
        return (FbNetworkManager) ServiceLocator.get(SERVICE_ID, injector);
    }

    public static FbNetworkManager A01(Injector injector) {
        return getInstance(injector);
    }

    public static boolean isAirplaneModeOn(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /** The active network, or null when there is none. */
    public NetworkInfo getActiveNetworkInfo() {
        return connectivity == null ? null : connectivity.getActiveNetworkInfo();
    }

    public NetworkInfo activeNetworkInfo() {
        return getActiveNetworkInfo();
    }

    public NetworkInfo getNetworkInfo() {
        return getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isConnectionMetered() {
        return connectivity != null && connectivity.isActiveNetworkMetered();
    }

    /** The active network's type in lower case ("wifi", "mobile"), or "none". */
    public String getConnectionTypeName() {
        return getNetworkType();
    }

    /** "wifi" on Wi-Fi, else the active network's type name in lower case ("mobile"), or "none". */
    @Override
    public String getNetworkType() {
        NetworkInfo info = getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        String name = info.getTypeName();
        return name == null ? "mobile" : name.toLowerCase(Locale.US);
    }

    /** The network type's name, as the video player service is told it. */
    public String networkTypeName() {
        return getNetworkType();
    }
}
