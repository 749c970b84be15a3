/*
 * Java handle over native subscription state held in HybridData; request asks native code for n
 * more items and cancel ends the subscription, both implemented natively.
 */
package com.facebook.reactivesocket.liger;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.jni.HybridData;
import com.facebook.reactivesocket.Subscription;

public class GatewayConnectionImpl$SubscriptionImpl implements Subscription {

    private final HybridData mHybridData;

    static {
      NativeLibraryLoader.loadLibrary("reactivesocket");
    }

    public GatewayConnectionImpl$SubscriptionImpl(HybridData hybridData) {
      this.mHybridData = hybridData;
    }

    @Override
    public native void request(int n);

    @Override
    public native void cancel();
  }
