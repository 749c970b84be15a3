/*
 * Binder interface that returns license strings, either for a pair of strings or as a token for a
 * single string.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoLicenseListener extends IInterface {
    String getLicenseForKey(String str, String str2) throws RemoteException;

    String getLicenseToken(String str) throws RemoteException;
}
