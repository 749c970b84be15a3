/*
 * Sets up the native request stream client. It loads the native libraries, starts an HTTP event
 * thread, binds the native object to the protocol, app state getter, id provider and event loop,
 * and registers background and foreground receivers with the broadcast manager. The native
 * didEnterBackground and willEnterForeground methods carry app lifecycle changes to the native
 * side.
 */
package com.facebook.bladerunner.requeststream;

import app.selfupdate.BroadcastManagerProvider;
import app.selfupdate.BroadcastReceiverBuilder;
import app.EnterBackgroundReceiver;
import app.EnterForegroundReceiver;
import app.selfupdate.NativeLibraryLoader;
import app.selfupdate.StringConstants;

import com.facebook.bladerunner.common.RSStreamIdProvider;
import com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp;
import com.facebook.jni.HybridData;
import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.HTTPThread;
import com.google.common.base.ExtraObjectsMethodsForWeb;

public class RequestStreamClientManager {
   private final HybridData mHybridData;
   public final BroadcastManagerProvider mFbBroadcastManager;

   static {
      NativeLibraryLoader.loadLibrary("rtclient");
      NativeLibraryLoader.loadLibrary("liger");
   }

   public RequestStreamClientManager(MQTTProtocolImp mqttProtocol, RSApplicationStateGetter ctx, RSStreamIdProvider provider, BroadcastManagerProvider broadcastManager) {
      HTTPThread httpThread = new HTTPThread();
      Thread thread = new Thread(httpThread);
      thread.start();
      // Waits until the thread's event base exists, because initHybrid uses it.
      httpThread.waitForInitialization();

      // Native state is created before the receivers are registered, so a lifecycle broadcast that
      // arrives once start() has run finds the native object already bound.
      this.mHybridData = initHybrid(mqttProtocol, ctx, provider, httpThread.getEventBase());
      this.mFbBroadcastManager = broadcastManager;
      BroadcastReceiverBuilder builder = broadcastManager.getReceiverBuilder();
      EnterBackgroundReceiver bgr = new EnterBackgroundReceiver(this);
      builder.addReceiver(ExtraObjectsMethodsForWeb.$const$string(637), bgr);
      EnterForegroundReceiver fgr = new EnterForegroundReceiver(this);
      builder.addReceiver(StringConstants.$const$string(8), fgr);
      builder.build().start();
   }

   private static native HybridData initHybrid(MQTTProtocolImp protocol, RSApplicationStateGetter getter, RSStreamIdProvider provider, EventBase eventBase);

   public native void didEnterBackground();

   public native void willEnterForeground();
}
