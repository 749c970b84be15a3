/*
 * Building the helper registers one connectivity receiver on the application context. Each
 * broadcast is passed to every listener key in A02 along with this helper, so the listener can
 * call A03 itself. A03 asks ConnectivityManager again on every call and keeps no cached state.
 */
package com.facebook.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.selfupdate.ContextProvider;
import app.selfupdate.DeviceConditionListener;
import app.selfupdate.Injector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches connectivity (service 8741). Listeners are put into A02 and are told of every
 * connectivity broadcast; the map holds them, as callers keep no other reference to the listener
 * they put. A03 says whether Wi-Fi is connected.
 */
public class DeviceConditionHelper {

    /**
     * Only the keys are read here; the Boolean values play no part in this class.
     */
    public final Map<DeviceConditionListener, Boolean> A02 =
            Collections.synchronizedMap(new HashMap<DeviceConditionListener, Boolean>());

    private final Context context;

    public DeviceConditionHelper(Injector injector) {
        this.context = ContextProvider.getApplicationContext(injector);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                List<DeviceConditionListener> listeners;
                // Iterating a synchronizedMap's key set needs the map's own lock. The copy lets
                // listeners run outside that lock, so a listener may add or remove listeners
                // without a ConcurrentModificationException.
                synchronized (A02) {
                    listeners = new ArrayList<>(A02.keySet());
                }
                for (DeviceConditionListener listener : listeners) {
                    listener.onDeviceConditionChanged(DeviceConditionHelper.this);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * True when a Wi-Fi network is connected. The flag is the callers' "check now" request; the
     * state is read from the platform on every call either way.
     */
    public boolean A03(boolean checkNow) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a connectivity service there is no Wi-Fi to report.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and a connected mobile network fails the type check, so
        // both answer false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
