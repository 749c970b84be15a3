/*
 * Java side of a native real-time client. The constructor loads the native libraries, starts an
 * HTTP event thread and binds the native object to the protocol, callback, logger, id provider and
 * event loop. The remaining methods are native calls that send requests, append request data,
 * cancel streams and acknowledge data packets.
 */
package com.facebook.bladerunner;

import app.selfupdate.NativeLibraryLoader;

import com.facebook.bladerunner.common.RSStreamIdProvider;
import com.facebook.bladerunner.mqttprotocol.MQTTProtocolImp;
import com.facebook.jni.HybridData;
import com.facebook.proxygen.EventBase;
import com.facebook.proxygen.HTTPThread;

public class RTClient {
   private final HybridData mHybridData;

   static {
      NativeLibraryLoader.loadLibrary("rtclient");
      NativeLibraryLoader.loadLibrary("liger");
   }

   public RTClient(MQTTProtocolImp mqttProtocol, RTCallback rt_callback_instance, 
                   RTLogger rt_logger_instance, RSStreamIdProvider streamIdProvider) {
      HTTPThread httpThread = new HTTPThread();
      Thread thread = new Thread(httpThread);
      thread.start();
      // Blocks until the thread has created its event base; getEventBase is read only after this,
      // so the native side receives a loop that is ready.
      httpThread.waitForInitialization();
      this.mHybridData = initHybrid(mqttProtocol, rt_callback_instance, rt_logger_instance, streamIdProvider, httpThread.getEventBase());
   }

   private static native HybridData initHybrid(MQTTProtocolImp MQTTProtocolImp, RTCallback callback, RTLogger logger, RSStreamIdProvider streamIdProvider, EventBase eventBase);

   public native void acknowledgeDataPacket(long streamId, long sequenceId, boolean handled, String message, int code);

   public native void appendRequestData(long streamId, byte[] data, String requestId);

   public native void cancelStream(long streamId);

   public native long sendRequest(String topic, byte[] payload);

   public native long sendRequestWithRequestId(String topic, String requestId, long requestNumber, byte[] payload);
}
