/*
 * Checks the account confirmation screen end to end against two local servers: one that sends and
 * checks confirmation codes, and one that answers zero-rating header requests. setUp points both
 * clients at their servers through system properties and resets the process-wide headers provider.
 * It then sets the emulated network operator and launches the activity with a phone contact point,
 * so every test starts on a live screen. The submit helper types a code, presses continue and
 * waits until the screen either finishes or shows an error. tearDown stops both servers and clears
 * the properties so later tests fall back to their defaults.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.facebook.growth.model.Contactpoint;
import com.facebook.growth.model.ContactpointType;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;
import standin.HeadersServer;

/** The account confirmation screen sends a code and checks the code typed in. */
@RunWith(RobolectricTestRunner.class)
public class AccountConfirmationJobTest {
    private static final String PHONE = "+15550100";
    private AccountServer server;
    private HeadersServer headers;
    private SimpleConfirmAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        // The client reads its endpoint from a system property, so the address set next must come
        // from the started server and not from a fixed value.
        server = AccountServer.start(0, PHONE);
        System.setProperty(AccountApiClient.ENDPOINT_PROPERTY, server.endpoint());
        // The zero-rating headers provider is one per process; this test's application builds its own.
        Field provider = ZeroHeadersProvider.class.getDeclaredField("instance");
        // setAccessible allows the reflective write whatever the field's declared access; writing
        // null on a static field takes null as the target object.
        provider.setAccessible(true);
        provider.set(null, null);
        headers = HeadersServer.start(0);
        // The subscriber is registered under the same operator value the TelephonyManager shadow
        // reports below, so the headers refresh finds this carrier; the first test checks that
        // value in the stored config.
        headers.subscriber("310260", "15551234567");
        System.setProperty(HeadersRefresher.ENDPOINT_PROPERTY, headers.endpoint());
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
            .setNetworkOperator("310260");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleConfirmAccountActivity.class)
            .putExtra(ConstantStrings.get(491), new Contactpoint(PHONE, ContactpointType.PHONE, "US"));
        // setup() drives the activity through create, start and resume, and idling the main looper
        // runs whatever the screen posted while starting.
        activity = Robolectric.buildActivity(SimpleConfirmAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AccountApiClient.ENDPOINT_PROPERTY);
        headers.stop();
        System.clearProperty(HeadersRefresher.ENDPOINT_PROPERTY);
    }

    /**
     * Returns the error text shown after the click, or an empty string when the screen finished
     * without one.
     */
    private String submit(String code) throws InterruptedException {
        TextView error = (TextView) activity.findViewById(R.id.confirmation_error);
        // Clearing the old error first lets the wait loop below tell a new error apart from a
        // stale one.
        error.setText("");
        ((EditText) activity.findViewById(R.id.confirmation_code)).setText(code);
        activity.findViewById(R.id.confirmation_continue).performClick();
        // Waits at most 100 rounds of 20 ms, about 2 seconds, idling the main looper each round so
        // results posted from worker threads reach the views.
        for (int i = 0; i < 100 && !activity.isFinishing() && error.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.getText().toString();
    }

    /** Opening the screen asks for contact point suggestions, which refresh the carrier's zero-rating headers. */
    @Test
    public void openingTheScreenRefreshesTheZeroRatingHeaders() throws Exception {
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ZeroHeadersStorage storage = (ZeroHeadersStorage) ServiceLocator.get(41715, injector);
        FbSharedPreferences prefs = (FbSharedPreferences) ServiceLocator.get(34166, injector);
        // The refresh runs off the main thread, so the stored config is polled for up to 100 × 50
        // ms, about 5 seconds, before asserting.
        for (int i = 0; i < 100 && prefs.getString(storage.configDataKey, null) == null; i++) {
            Thread.sleep(50);
        }
        assertTrue(prefs.getString(storage.configDataKey, "").contains("\"carrier_id\":310260"));
    }

    @Test
    public void codeSentIsCheckedAndConfirmsTheAccount() throws Exception {
        // Pressing resend makes the server record the code it sent; the loop polls for up to about
        // 2 seconds because the request is asynchronous.
        activity.findViewById(R.id.confirmation_resend).performClick();
        for (int i = 0; i < 100 && server.codeSentTo(PHONE) == null; i++) {
            Thread.sleep(20);
        }
        String code = server.codeSentTo(PHONE);

        submit(code);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(server.isConfirmed(PHONE));
    }

    @Test
    public void emptyOrWrongCodeShowsItsError() throws Exception {
        // An empty code is rejected by the screen itself with its own string, while a wrong code
        // comes back as the server's error message.
        assertEquals(activity.getString(R.string.confirmation_code_empty), submit(""));
        assertEquals("The code you entered is not valid.", submit("00000"));
        assertFalse(activity.isFinishing());
        assertFalse(server.isConfirmed(PHONE));
    }
}
