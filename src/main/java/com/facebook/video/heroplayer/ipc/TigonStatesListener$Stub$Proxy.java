/*
 * Client-side Binder proxy that forwards onStateChanged to a remote listener as one-way
 * transaction code 1, carrying only the interface token.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TigonStatesListener$Stub$Proxy implements TigonStatesListener {
    private IBinder mRemote;

    public TigonStatesListener$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final void onStateChanged() throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.TigonStatesListener");
            // Flag 1 is IBinder.FLAG_ONEWAY, so the call returns without waiting and no reply
            // Parcel is needed.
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
