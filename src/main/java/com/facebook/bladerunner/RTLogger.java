/*
 * Turns request stream end-to-end events into structured analytics events. Both public
 * logRequestStreamE2eClient overloads convert the event and message types to strings, read the
 * current time from a clock service and build a property map. They then hand off to a private
 * method that fills in and sends the event only when it is sampled. One overload takes enum
 * ordinals and parallel key and value arrays; the other takes the enums and a map of arbitrary
 * values.
 */
package com.facebook.bladerunner;

import app.selfupdate.AnalyticsEvent;
import app.selfupdate.AnalyticsLogger3;
import app.selfupdate.AnalyticsLogger5;
import app.selfupdate.Clock3;
import app.selfupdate.ConstantsHolder;
import app.selfupdate.JsonDeserializer;
import app.selfupdate.JsonMapperHolder;
import app.selfupdate.JsonMappingException;
import app.selfupdate.Logger3;
import app.RequestStreamEventType;
import app.RequestStreamMessageType;
import app.RequestStreamStrings;
import app.selfupdate.ScopeState;
import app.ServiceLocator;
import app.selfupdate.Injector;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RTLogger {
   private static final Class TAG = RTLogger.class;
   /**
    * Injector scope used to look up the analytics logger and clock services on every call.
    */
   private ScopeState injectionContext;

   public RTLogger(Injector injector) {
      this.injectionContext = new ScopeState(2, injector);
   }

   private void logRequestStreamE2eClientToPigeon(String requestStreamId, String callerId, String requestType, long timestampMs, String eventType, String property, Map propertyValue) {
      AnalyticsLogger3 analyticsLogger3 = ((AnalyticsLogger5)ServiceLocator.getService(0, 34199, this.injectionContext)).getQuickPerformanceLogger("rti_request_stream_e2e_client");
      USLEBaseShape0S0000000 uSLEBaseShape0S0000000 = new USLEBaseShape0S0000000(analyticsLogger3, 791);
      AnalyticsEvent analyticsEvent = uSLEBaseShape0S0000000;
      // Unsampled events are dropped before any field is set, so the cost of filling fields is
      // paid only for events that are sent.
      if(analyticsEvent.isSampled()) {
         uSLEBaseShape0S0000000 = uSLEBaseShape0S0000000.setString(eventType, 152).setString(property, 267);
         analyticsEvent = uSLEBaseShape0S0000000;
         analyticsEvent.addString("method", requestType);
         analyticsEvent = uSLEBaseShape0S0000000.setString(requestStreamId, 397);
         analyticsEvent.addLong("timestamp", timestampMs);
         analyticsEvent.addString("aux_id", callerId);
         analyticsEvent.addMap(ConstantsHolder.$const$string(122), propertyValue);
         analyticsEvent.send();
      }

   }

   public void logEvent(String requestType, String toRam, String[] keys, String[] values) {
   }

   /**
    * Ordinals are cast to int and used as array indices, so a value outside the enum's range
    * throws ArrayIndexOutOfBoundsException before anything is logged.
    */
   public void logRequestStreamE2eClient(String requestStreamId, String callerId, String requestType, long messageTypeOrdinal, long eventTypeOrdinal, String[] valueStr, String[] valueInt32) {
      int eventTypeInt = (int)eventTypeOrdinal;

      // Caches the enum values in a static field on first use, so later calls skip the array copy
      // that values() makes.
      if(RequestStreamEventType.sValues == null) {
         RequestStreamEventType.sValues = RequestStreamEventType.values();
      }

      String eventTypeStr = RequestStreamStrings.eventTypeToString(RequestStreamEventType.sValues[eventTypeInt]);

      int msgTypeInt = (int)messageTypeOrdinal;

      if(RequestStreamMessageType.sValues == null) {
         RequestStreamMessageType.sValues = RequestStreamMessageType.values();
      }

      String msgTypeStr = RequestStreamStrings.messageTypeToString(RequestStreamMessageType.sValues[msgTypeInt]);

      long timestampMs = ((Clock3)ServiceLocator.getService(1, 7, this.injectionContext)).now();
      HashMap mapKV = new HashMap();

      // Pairs keys and values by index; entries in the longer array beyond the shorter one are
      // ignored, and a repeated key keeps its last value. Example: three keys and two values give
      // a two-entry map.
      for(int i = 0; i < valueStr.length; ++i) {
         if(i < valueInt32.length) {
            mapKV.put(valueStr[i], valueInt32[i]);
         }
      }

      this.logRequestStreamE2eClientToPigeon(requestStreamId, callerId, requestType, timestampMs, eventTypeStr, msgTypeStr, mapKV);
   }

   public void logRequestStreamE2eClient(String requestStreamId, String callerId, String requestType, RequestStreamMessageType messageType, RequestStreamEventType eventType, Map property) {
      // A null property map stays null and is passed on as null, not as an empty map.
      HashMap mapKVI32 = null;
      Iterator iterator;
      if(property != null) {
         mapKVI32 = new HashMap();
         iterator = property.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            Object value = entry.getValue();
            if(!(value instanceof String)) {
               try {
                  // Non-string values are serialized with the shared JSON mapper; if serialization
                  // fails, the exception is logged and that key is left out, while the other
                  // entries are still added.
                  mapKVI32.put(entry.getKey(), ((JsonDeserializer) JsonMapperHolder.get()).serialize(value));
               } catch (JsonMappingException e) {
                  Logger3.logException(RequestStreamStrings.TAG, "Exception while serializing value", e);
               }
            } else {
               mapKVI32.put(entry.getKey(), (String)value);
            }
         }
      }

      String eventTypeStr = RequestStreamStrings.eventTypeToString(eventType);
      String msgTypeStr = RequestStreamStrings.messageTypeToString(messageType);
      long timestampMs = ((Clock3)ServiceLocator.getService(1, 7, this.injectionContext)).now();
      this.logRequestStreamE2eClientToPigeon(requestStreamId, callerId, requestType, timestampMs, eventTypeStr, msgTypeStr, mapKVI32);
   }
}
