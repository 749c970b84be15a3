/*
 * Declares the calls the app makes into the player service across a Binder: network status,
 * network type, connection quality, proxy address, dynamic and contextual settings, and the full
 * player setting, plus the listeners the service reports licenses and contextual config through.
 * Every method returns void, so data flows only one way, into the service. Any call can fail with
 * RemoteException when the service's process is gone.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import com.facebook.video.heroplayer.setting.HeroPlayerSetting;

import java.util.Map;

/**
 * Binder interface of the video player service, through which the app pushes network state,
 * settings and listeners to it.
 */
public interface HeroPlayerServiceApi extends IInterface {
    void setNetworkStatus(byte[] status, int length) throws RemoteException;

    void setNetworkType(String networkType) throws RemoteException;

    void setConnectionQuality(String connectionQuality) throws RemoteException;

    void setDynamicPlayerSettings(DynamicPlayerSettings settings) throws RemoteException;

    void setContextualDynamicPlayerSettings(Map<String, DynamicPlayerSettings> settingsByRow) throws RemoteException;

    void setProxyAddress(String proxyAddress) throws RemoteException;

    void setVideoLicenseListener(VideoLicenseListener listener) throws RemoteException;

    void setContextualConfigListener(ContextualConfigListener listener) throws RemoteException;

    void initializeCache() throws RemoteException;

    void setPlayerSetting(HeroPlayerSetting setting) throws RemoteException;
}
