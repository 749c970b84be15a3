/*
 * Checks RTLogger's two logRequestStreamE2eClient forms and RTCallback's routing of native
 * callbacks. Each logged event is read back with EventLog.last under one event name, and its extra
 * properties are the first Map among its params. Stream handlers live in the static
 * BladeRunner.streams map keyed by stream id, so entries the test adds are removed again: stream 7
 * by its closing status and stream 8 by hand.
 */
package com.facebook.bladerunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.BladeRunner;
import app.RequestStreamEventType;
import app.RequestStreamMessageType;
import app.StreamEntry;
import app.StreamHandler;
import app.StreamStatus;
import app.selfupdate.EventLog;
import app.selfupdate.EventLogger;
import app.selfupdate.ServiceLocator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The real-time logger writes request-stream events end to end, and the native
 * client's callbacks reach each stream's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeLoggerTest {
    private static final String EVENT = "rti_request_stream_e2e_client";

    /**
     * Returns the first Map among the event's params in their iteration order, and fails if none
     * of them is a Map.
     */
    private static Map<?, ?> properties(EventLogger event) {
        for (Object value : event.params.values()) {
            if (value instanceof Map) {
                return (Map<?, ?>) value;
            }
        }
        throw new AssertionError("no property map in " + event.params);
    }

    @Test
    public void logsARequestStreamEventWithItsProperties() {
        Application app = RuntimeEnvironment.getApplication();
        RTLogger logger = (RTLogger) ServiceLocator.getServiceById(119, ServiceLocator.get(app));
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("topic", "/t_rs");
        // An int array property is written as the JSON text "[1,2]", as checked below.
        property.put("sizes", new int[] {1, 2});
        logger.logRequestStreamE2eClient("rs-1", "caller", "subscribe",
                RequestStreamMessageType.REQUEST_STREAM_MESSAGE_TYPE_RESPONSE,
                RequestStreamEventType.REQUEST_STREAM_EVENT_TYPE_SENT, property);

        EventLogger event = EventLog.last(EVENT);
        // The enum constants are logged lower-cased under the numbered fields: SENT as "sent",
        // RESPONSE as "response".
        assertEquals("sent", event.get("field_152"));
        assertEquals("response", event.get("field_267"));
        assertEquals("rs-1", event.get("field_397"));
        assertEquals("subscribe", event.get("method"));
        assertEquals("caller", event.get("aux_id"));
        assertTrue(event.get("timestamp") instanceof Long);
        assertEquals("/t_rs", properties(event).get("topic"));
        assertEquals("[1,2]", properties(event).get("sizes"));
    }

    @Test
    public void nativeFormPairsKeysWithValuesByIndex() {
        // The logger is built directly rather than from the locator; its event still reaches
        // EventLog.
        RTLogger logger = new RTLogger(ServiceLocator.get(RuntimeEnvironment.getApplication()));
        // Keys pair with values by index. With three keys and two values only two pairs are
        // logged, "a" with "1" and "b" with "2", and "c" is dropped.
        logger.logRequestStreamE2eClient("rs-2", "caller", "publish", 0, 0,
                new String[] {"a", "b", "c"}, new String[] {"1", "2"});
        Map<?, ?> pairs = properties(EventLog.last(EVENT));
        assertEquals(2, pairs.size());
        assertEquals("2", pairs.get("b"));
    }

    @Test
    public void callbacksReachTheStreamsHandlerAndATerminalStatusDropsIt() {
        RTLogger logger = (RTLogger) ServiceLocator.getServiceById(119, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        // RTCallback finds handlers through the static BladeRunner.streams map; the BladeRunner
        // passed here is built with null.
        RTCallback callback = new RTCallback(new BladeRunner(null), logger);
        List<String> seen = new ArrayList<>();
        BladeRunner.streams.put(7L, new StreamEntry(new StreamHandler() {
            @Override
            public void onData(long bytes, byte[] eventTypeOrdinal) {
                seen.add("data " + bytes);
            }

            @Override
            public void onLog(String logMessage) {
                seen.add("log " + logMessage);
            }

            @Override
            public void onStatusUpdate(StreamStatus status, String message, int timeout) {
                seen.add(status + " " + message);
            }
        }));
        // The byte count, 3, reaches the handler, and an event is logged with the request-stream
        // id "rs-7".
        callback.onData(7L, 3L, new byte[0], false, "rs-7", "");
        callback.onLog(7L, "hello", "", "");
        // Status code 2 reaches the handler as RETRY. Code 5 arrives as CLOSED and removes stream
        // 7, so code 1 afterwards reaches no handler.
        callback.onStatusUpdate(7L, 2, "lost", 0, true, "", "");
        callback.onStatusUpdate(7L, 5, "bye", 0, false, "", "");
        callback.onStatusUpdate(7L, 1, "late", 0, false, "", "");
        assertEquals(List.of("data 3", "log hello", "RETRY lost", "CLOSED bye"), seen);
        assertEquals("rs-7", EventLog.last(EVENT).get("field_397"));
        assertFalse(BladeRunner.streams.containsKey(7L));

        // A stream with a null handler and status code 9 gives IllegalArgumentException. The entry
        // is removed afterwards because the map is static.
        BladeRunner.streams.put(8L, new StreamEntry(null));
        assertThrows(IllegalArgumentException.class, () -> callback.onStatusUpdate(8L, 9, "", 0, false, "", ""));
        BladeRunner.streams.remove(8L);
    }
}
