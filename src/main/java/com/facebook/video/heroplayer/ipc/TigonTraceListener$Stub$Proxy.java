/*
 * Client-side Binder proxy for trace callbacks: onStarted sends transaction code 1 and onTrace
 * sends code 2, both one-way. Each call writes the interface token first so the receiving side can
 * check it. Each call also recycles its Parcel in finally, even if transact throws.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TigonTraceListener$Stub$Proxy implements TigonTraceListener {
    private IBinder mRemote;

    public TigonTraceListener$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final void onStarted() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.TigonTraceListener");
            this.mRemote.transact(1, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final void onTrace(ParcelableTigonStats parcelableTigonStats, String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.TigonTraceListener");
            // An int marker of 1 or 0 tells the receiver whether a stats object follows, which
            // lets a null argument cross the boundary.
            if (parcelableTigonStats != null) {
                data.writeInt(1);
                parcelableTigonStats.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // The string comes after the stats, so the receiver must read it in that position.
            data.writeString(str);
            this.mRemote.transact(2, data, null, 1);
        } finally {
            data.recycle();
        }
    }
}
