package com.facebook.bladerunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.RequestStreamEventType;
import app.RequestStreamMessageType;
import app.selfupdate.EventLog;
import app.selfupdate.EventLogger;
import app.selfupdate.ServiceLocator;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Part P06, job 4: the real-time logger writes request-stream events end to end.
 */
@RunWith(RobolectricTestRunner.class)
public class RealtimeLoggerTest {
    private static final String EVENT = "rti_request_stream_e2e_client";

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
        property.put("sizes", new int[] {1, 2});
        logger.logRequestStreamE2eClient("rs-1", "caller", "subscribe",
                RequestStreamMessageType.REQUEST_STREAM_MESSAGE_TYPE_RESPONSE,
                RequestStreamEventType.REQUEST_STREAM_EVENT_TYPE_SENT, property);

        EventLogger event = EventLog.last(EVENT);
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
        RTLogger logger = new RTLogger(ServiceLocator.get(RuntimeEnvironment.getApplication()));
        logger.logRequestStreamE2eClient("rs-2", "caller", "publish", 0, 0,
                new String[] {"a", "b", "c"}, new String[] {"1", "2"});
        Map<?, ?> pairs = properties(EventLog.last(EVENT));
        assertEquals(2, pairs.size());
        assertEquals("2", pairs.get("b"));
    }
}
