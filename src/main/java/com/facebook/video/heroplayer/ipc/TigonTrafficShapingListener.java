/*
 * Binder callback interface that receives updated upload and download byte counts from another
 * process.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface TigonTrafficShapingListener extends IInterface {
    void onTrafficShapingUpdate(ParcelableXProcessTrafficShapingCommunication parcelableXProcessTrafficShapingCommunication) throws RemoteException;
}
