/*
 * Binder callback interface with no arguments, used to signal a state change.
 */
package com.facebook.video.heroplayer.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface TigonStatesListener extends IInterface {
    void onStateChanged() throws RemoteException;
}
