/*
 * Checks jobs that run at the application's start, using one injector from the ServiceLocator and
 * a CloudGamingServer started fresh before each test. setUp points ApiMethodRunner at that server
 * through a system property. tearDown stops the server and clears the property, so no test
 * inherits an endpoint. The registry and cloud gaming tests take their objects from the injector,
 * while the JSON and accessor tests build what they need directly.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Parcel;

import com.facebook.showreelnative.common.ShowreelNativeLoggingIdentifiers;
import com.facebook.uicontrib.datepicker.Date;
import com.facebook.uicontrib.datepicker.Period;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Field;
import java.sql.Time;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.webrtc.SessionDescription;

import standin.CloudGamingServer;

/**
 * The story field, JSON date and serializer, accessor and cloud gaming jobs from the
 * application's start.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryFieldsJsonJobsTest {
    private ServiceLocator injector;
    private CloudGamingServer server;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        server = CloudGamingServer.start(0);
        // The property is set before any test body runs, so the runner taken from the injector in
        // the cloud gaming test sends its calls to this server's endpoint.
        System.setProperty(ApiMethodRunner.ENDPOINT_PROPERTY, server.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps the endpoint of a stopped server from reaching later tests.
        System.clearProperty(ApiMethodRunner.ENDPOINT_PROPERTY);
    }

    @Test
    public void theStoryFieldRegistryFilesEachFieldByItsFlag() {
        StoryFieldRegistry registry = (StoryFieldRegistry) injector.getInstance(StoryFieldRegistry.class, injector);
        assertTrue(registry.flaggedFields.containsKey("in_viewport") && registry.flaggedFields.containsKey("is_viewing"));
        assertTrue(registry.positionalFields.containsKey("map_vsid") && registry.positionalFields.containsKey("visible_header"));
        // The in_viewport field holds the very registry instance that filed it.
        assertSame(registry, ((InViewportField) registry.flaggedFields.get("in_viewport")).registry);
        // The 32 position fields come last, in order.
        assertEquals("pos_31", registry.positionalFields.keySet().asList().get(registry.positionalFields.size() - 1));
        // pos_31 is the last of the 32 position fields, numbered 0 to 31, so its position is 31.
        assertEquals(Integer.valueOf(31), ((FeedPositionField) registry.positionalFields.get("pos_31")).position);
        assertEquals(20, ((BaseField) registry.positionalFields.get("visible_header")).span);
        // A negative number formats as the empty string, and a time of day of 0 gives null rather
        // than text.
        assertEquals("", StoryFieldRegistry.toDecimalString(-1));
        assertNull(StoryFieldRegistry.formatTimeOfDay(0));
    }

    @Test
    public void datesAreWrittenAndReadBackWithTheAppsGson() {
        Gson gson = new Gson();
        java.sql.Date day = java.sql.Date.valueOf("2020-01-02");
        assertEquals("\"Jan 2, 2020\"", gson.toJson(day));
        assertEquals(day, gson.fromJson("\"Jan 2, 2020\"", java.sql.Date.class));
        Time time = Time.valueOf("13:04:05");
        // Times use a 12-hour clock with AM/PM, so 13:04:05 is written as 01:04:05 PM and read
        // back equal.
        assertEquals("\"01:04:05 PM\"", gson.toJson(time));
        assertEquals(time, gson.fromJson("\"01:04:05 PM\"", Time.class));
        // A JSON null reads as a null Time rather than an error.
        assertNull(gson.fromJson("null", Time.class));

        java.util.Date instant = new java.util.Date(1577934245000L);
        assertEquals(instant, gson.fromJson(gson.toJson(instant), java.util.Date.class));
        // Text no format reads falls back to ISO 8601; other text is a syntax error.
        assertEquals(instant, gson.fromJson("\"2020-01-02T03:04:05Z\"", java.util.Date.class));
        try {
            gson.fromJson("\"not a date\"", java.util.Date.class);
            fail();
        } catch (JsonSyntaxException expected) {
            // The syntax error's message quotes the text that failed to parse.
            assertTrue(expected.getMessage().contains("not a date"));
        }
    }

    @Test
    public void generatedSerializersWriteDatesAndLoggingIdentifiers() throws Exception {
        JsonMapperHolder mapper = JsonMapperHolder.getInstance();
        // The null day of month is left out of the output rather than written as null, and reading
        // the text back leaves it null.
        assertEquals("{\"year\":2020,\"month\":5}", mapper.serialize(new Date(2020, 5, null)));
        Date read = mapper.fromJson("{\"year\":2020,\"month\":5}", Date.class);
        assertEquals("2020 5 null", read.year + " " + read.month + " " + read.dayOfMonth);
        // Unset identifiers are written as the quoted text null, not as JSON null, and the keys
        // come in the order ad_id, video_id, tracking_id, sess_id.
        assertEquals("{\"ad_id\":\"null\",\"video_id\":\"v1\",\"tracking_id\":\"null\",\"sess_id\":\"s1\"}",
                mapper.serialize(new ShowreelNativeLoggingIdentifiers("v1", "s1")));

        // A period's unset dates fall back to the default range, also after a parcel round trip.
        Period period = new Period();
        period.endDate = new Date(2001, null, null);
        period.startDate = null;
        Parcel parcel = Parcel.obtain();
        period.writeToParcel(parcel, 0);
        // The parcel must be rewound to 0 before the copy constructor reads what writeToParcel put
        // there.
        parcel.setDataPosition(0);
        Period copy = new Period(parcel);
        assertEquals(2001, copy.getEndYear());
        // The end date gave only a year, so the month comes back as 12; the null start date yields
        // the default start year.
        assertEquals(Integer.valueOf(12), copy.getEndMonth());
        assertEquals(Period.defaultStartDate.year, copy.getStartYear());
    }

    private static final class Secret {
        private final String value = "hidden";
    }

    @Test
    public void theAccessorMakesAPrivateFieldReadable() throws Exception {
        // The shared accessor instance is an UnsafeAccessor, and makeAccessible lets plain
        // reflection read a private final field of a nested class.
        assertTrue(AccessibleObjectAccessor.instance instanceof UnsafeAccessor);
        Field field = Secret.class.getDeclaredField("value");
        AccessibleObjectAccessor.instance.makeAccessible(field);
        assertEquals("hidden", field.get(new Secret()));
    }

    @Test
    public void aCloudGamingSessionIsCreatedThroughTheServer() throws Exception {
        server.host("game-1", 1280);
        ApiMethodRunner runner = (ApiMethodRunner) injector.getInstance(ApiMethodRunner.class, injector);
        NativePlayerSession session = (NativePlayerSession) runner.run(new CloudGamingCreateSessionMethod(),
                new CreateSessionRequest(new SessionDescription(SessionDescription.Type.OFFER, "v=0 offer"), "game-1", "s-9",
                        null, null, null, null, 2f));
        // The server answers the OFFER with an ANSWER whose text is the offer's text prefixed with
        // "answer to".
        assertEquals(SessionDescription.Type.ANSWER, session.description.type);
        assertEquals("answer to v=0 offer", session.description.description);
        // Channel labels are input- and lifecycle- followed by the session id s-9; with 2f as the
        // last request argument, the width 1280 hosted for game-1 comes back with a height of 640.
        assertEquals("input-s-9 lifecycle-s-9 1280x640", session.inputChannelLabel + " " + session.lifecycleChannelLabel + " "
                + session.width + "x" + session.height);

        // A game the server does not host is refused.
        try {
            runner.run(new CloudGamingCreateSessionMethod(), new CreateSessionRequest(
                    new SessionDescription(SessionDescription.Type.OFFER, "v=0"), "game-2", "s-9", null, null, null, null, 1f));
            fail();
        } catch (CloudGamingException expected) {
            // game-2 was never hosted, so the runner raises CloudGamingException carrying status
            // 404.
            assertTrue(expected.getMessage().contains("status=404"));
        }
    }
}
