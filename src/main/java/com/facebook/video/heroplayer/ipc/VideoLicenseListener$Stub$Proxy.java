/*
 * Client-side Binder proxy for license lookups: getLicenseForKey sends two strings as code 1, and
 * getLicenseToken sends one string as code 2. Unlike the listener proxies, both calls are
 * synchronous and read a string from a reply Parcel.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VideoLicenseListener$Stub$Proxy implements VideoLicenseListener {
    private IBinder mRemote;

    public VideoLicenseListener$Stub$Proxy(IBinder iBinder) {
        this.mRemote = iBinder;
    }

    @Override
    public final String getLicenseForKey(String str, String str2) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.VideoLicenseListener");
            data.writeString(str);
            data.writeString(str2);
            // Flag 0 makes this a blocking call, so the calling thread waits until the remote side
            // has filled the reply.
            this.mRemote.transact(1, data, reply, 0);
            // readException must come before the result is read: it rethrows an exception the
            // remote side wrote, and otherwise the string follows.
            reply.readException();
            String result = reply.readString();
            return result;
        } finally {
            // Both Parcels are recycled in finally, including when transact or readException
            // throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }

    @Override
    public final String getLicenseToken(String str) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.facebook.video.heroplayer.ipc.VideoLicenseListener");
            data.writeString(str);
            this.mRemote.transact(2, data, reply, 0);
            reply.readException();
            String result = reply.readString();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
