/*
 * Binder callback interface that reports when a trace starts and delivers a finished trace's
 * statistics along with a string.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface TigonTraceListener extends IInterface {
    void onStarted() throws RemoteException;

    void onTrace(ParcelableTigonStats parcelableTigonStats, String str) throws RemoteException;
}
