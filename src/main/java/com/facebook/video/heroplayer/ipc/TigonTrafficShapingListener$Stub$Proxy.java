/*
 * Client-side Binder proxy that sends traffic-shaping byte counts to a remote listener as one-way
 * transaction code 1. The Parcel is recycled in finally.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TigonTrafficShapingListener$Stub$Proxy implements TigonTrafficShapingListener {
    private IBinder mRemote;

    public TigonTrafficShapingListener$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final void onTrafficShapingUpdate(ParcelableXProcessTrafficShapingCommunication parcelableXProcessTrafficShapingCommunication) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.TigonTrafficShapingListener");
            // The leading 1 or 0 marks whether the counts object follows, so a null update is sent
            // as just the marker with no array.
            if (parcelableXProcessTrafficShapingCommunication != null) {
                data.writeInt(1);
                parcelableXProcessTrafficShapingCommunication.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Because the call is one-way, no reply is read, and errors raised by the remote
            // listener do not reach this caller.
            this.mRemote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
