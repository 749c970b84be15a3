/*
 * Refreshes the zero-rating headers from a HeadersServer in three cases in turn: an unknown
 * carrier code, a known one, and a stopped server. The carrier code comes from the shadowed
 * TelephonyManager's network operator. Results are read from the ZERO_HEADERS funnel, the source's
 * getters, and the shared preferences the storage writes to.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.facebook.prefs.shared.FbSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.HeadersServer;

/**
 * The zero-rating headers are fetched from the headers server stand-in, stored and
 * logged to the ZERO_HEADERS funnel.
 */
@RunWith(RobolectricTestRunner.class)
public class ZeroHeadersJobTest {
    private HeadersServer server;
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        // The provider is a process-wide singleton; in a real process one application builds it.
        // Tests boot an application each, so the one an earlier test's application built goes.
        java.lang.reflect.Field instance = ZeroHeadersProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // Port 0 is passed to start; the endpoint is then read back and set as the property under
        // HeadersRefresher.ENDPOINT_PROPERTY.
        server = HeadersServer.start(0);
        System.setProperty(HeadersRefresher.ENDPOINT_PROPERTY, server.endpoint());
        // Only carrier 310260 is registered with the server, with one subscriber number.
        server.subscriber("310260", "15551234567");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(HeadersRefresher.ENDPOINT_PROPERTY);
    }

    private static void carrier(String mccmnc) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the operator code on Robolectric's shadow TelephonyManager.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator(mccmnc);
    }

    private static FeedPrefetchTracker.Funnel funnel() {
        return FunnelLogger.getInstance().getFunnel(FunnelEvents.ZERO_HEADERS, 0L);
    }

    @Test
    public void headersAreFetchedStoredAndLoggedAndFailuresLogged() {
        ZeroHeadersSource headers = (ZeroHeadersSource) ServiceLocator.get(41716, injector);
        carrier("99999");
        headers.refresh();
        // An operator code the server does not know is answered with 404, which is logged as the
        // last payload's status_code.
        assertEquals(404, funnel().payloads.get(funnel().payloads.size() - 1).payload.get("status_code"));

        carrier("310260");
        headers.refresh();
        // The numeric carrier id is the operator code itself, 310260.
        assertEquals(310260, headers.getCarrierId());
        assertEquals("Carrier 310260", headers.getCarrierName());
        assertTrue(funnel().actions.contains("headers_stored"));
        ZeroHeadersStorage storage = (ZeroHeadersStorage) ServiceLocator.get(41715, injector);
        String stored = ((FbSharedPreferences) ServiceLocator.get(34166, injector)).getString(storage.configDataKey, null);
        assertTrue(stored.contains("\"carrier_id\""));
        HeadersResult number = headers.getMsisdnHeaders("test");
        assertEquals("MTU1NTEyMzQ1Njc=", number.msisdn);
        // Only the last four of the eleven digits registered in setUp are kept; the other seven
        // are masked.
        assertEquals("*******4567", number.source);

        server.stop();
        headers.refresh();
        // With the server stopped the refresh fails: the last action is ping_failed, and the
        // carrier id stored earlier stays.
        assertEquals("ping_failed", funnel().actions.get(funnel().actions.size() - 1));
        assertEquals(310260, headers.getCarrierId());
    }
}
