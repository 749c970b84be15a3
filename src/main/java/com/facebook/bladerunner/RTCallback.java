/*
 * Receives per-stream events from the native client and routes each one to the handler of the
 * matching entry in the shared BladeRunner.streams map, keyed by stream reference. Every handler
 * call is made while holding that entry's lock, so a handler never runs at the same time as
 * another callback or markAllStreamStopped for the same stream. A non-empty request stream id
 * leads to an end-to-end response log through RTLogger, and terminal status updates drop the entry
 * from the map.
 */
package com.facebook.bladerunner;

import app.BladeRunner;
import app.RequestStreamEventType;
import app.RequestStreamMessageType;
import app.StreamEntry;
import app.StreamStatus;
import app.selfupdate.StringUtils2;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RTCallback {
   private final BladeRunner mBladeRunner;
   private final RTLogger mRTLogger;

   public RTCallback(BladeRunner bladeRunner, RTLogger rtLogger) {
      this.mBladeRunner = bladeRunner;
      this.mRTLogger = rtLogger;
   }

   public void markAllStreamStopped() {
      synchronized(this.mBladeRunner) {
         // Iterates over a snapshot copy, so removals from the shared map during the loop do not
         // disturb it; the BladeRunner lock is held for the whole pass.
         Iterator iterator = Collections.unmodifiableMap(new LinkedHashMap(BladeRunner.streams)).values().iterator();

         while(iterator.hasNext()) {
            StreamEntry streamEntry = (StreamEntry)iterator.next();
            // Briefly takes each stream's lock.
            synchronized(streamEntry) {
            }
         }
      }

   }

   /**
    * Acknowledges only when ackRequired is set, with handled=true if the stream is known and false
    * if its entry is gone, so the native side learns the data was dropped. request must be
    * non-null because equals is called on it; an empty string skips logging.
    */
   public void onData(long packetId, long bytes, byte[] eventTypeOrdinal, boolean ackRequired, String request, String extraParams) {
      StreamEntry streamEntryRef = (StreamEntry)BladeRunner.streams.get(packetId);

      if(streamEntryRef != null) {
         synchronized(streamEntryRef) {
            streamEntryRef.handler.onData(bytes, eventTypeOrdinal);
         }

         if(!request.equals("")) {
            this.mRTLogger.logRequestStreamE2eClient(request, extraParams, "", RequestStreamMessageType.REQUEST_STREAM_MESSAGE_TYPE_RESPONSE, RequestStreamEventType.REQUEST_STREAM_EVENT_TYPE_SENT, (Map)null);
         }

         if(ackRequired) {
            this.mBladeRunner.client.acknowledgeDataPacket(packetId, bytes, true, "", 0);
         }
      } else if(ackRequired) {
         this.mBladeRunner.client.acknowledgeDataPacket(packetId, bytes, false, "", 0);
      }

   }

   public void onLog(long streamRef, String logMessage, String requestStreamId, String extra) {
      StreamEntry streamEntry = (StreamEntry)BladeRunner.streams.get(streamRef);
      if (streamEntry != null) {
         synchronized (streamEntry) {
            streamEntry.handler.onLog(logMessage);
         }

         if (!requestStreamId.equals("")) {
            mRTLogger.logRequestStreamE2eClient(requestStreamId, extra, "", RequestStreamMessageType.REQUEST_STREAM_MESSAGE_TYPE_RESPONSE, RequestStreamEventType.REQUEST_STREAM_EVENT_TYPE_SENT, (Map)null);
         }
      }
   }

   public void onStatusUpdate(long streamRef, int statusCode, String message, int timeout, boolean retry, String requestStreamId, String extra) {
      StreamEntry streamEntry = (StreamEntry)BladeRunner.streams.get(streamRef);

      if(streamEntry == null) {
         return;
      }

      StreamStatus newStatus;
      switch(statusCode) {
      case 1:
         newStatus = StreamStatus.RUNNING;
         break;
         
      case 2:
         // Example: statusCode 2 with retry=true maps to RETRY and keeps the entry; with
         // retry=false it maps to FAILED, which removes the entry below.
         newStatus = retry ? StreamStatus.RETRY : StreamStatus.FAILED;
         break;
         
      case 3:
         newStatus = StreamStatus.STARTED;
         break;
         
      case 4:
         newStatus = StreamStatus.STOPPED;
         break;
         
      case 5:
         newStatus = retry ? StreamStatus.RETRY : StreamStatus.CLOSED;
         break;
         
      default:
         // Unknown codes throw before the handler sees anything, and the entry stays in the map.
         throw new IllegalArgumentException(StringUtils2.concat("Unknown GatewayStreamStatus", String.valueOf(statusCode)));
      }

      synchronized(streamEntry) {
         streamEntry.handler.onStatusUpdate(newStatus, message, timeout);
      }

      if(!requestStreamId.equals("")) {
         this.mRTLogger.logRequestStreamE2eClient(requestStreamId, extra, "", RequestStreamMessageType.REQUEST_STREAM_MESSAGE_TYPE_RESPONSE, RequestStreamEventType.REQUEST_STREAM_EVENT_TYPE_SENT, (Map)null);
      }

      // Removal happens after the handler and logger have run, so both still see a live entry;
      // RETRY, RUNNING, STARTED and STOPPED keep it.
      if(newStatus == StreamStatus.FAILED || newStatus == StreamStatus.CLOSED) {
         BladeRunner.streams.remove(streamRef);
      }

   }
}
