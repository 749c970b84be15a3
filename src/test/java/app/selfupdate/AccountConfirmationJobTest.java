package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.confirmation.activity.SimpleConfirmAccountActivity;
import com.facebook.growth.model.Contactpoint;
import com.facebook.growth.model.ContactpointType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AccountServer;

/** The account confirmation screen sends a code and checks the code typed in. */
@RunWith(RobolectricTestRunner.class)
public class AccountConfirmationJobTest {
    private static final String PHONE = "+15550100";
    private AccountServer server;
    private SimpleConfirmAccountActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start(0, PHONE);
        System.setProperty(AccountApiClient.ENDPOINT_PROPERTY, server.endpoint());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleConfirmAccountActivity.class)
            .putExtra(ConstantStrings.get(491), new Contactpoint(PHONE, ContactpointType.PHONE, "US"));
        activity = Robolectric.buildActivity(SimpleConfirmAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(AccountApiClient.ENDPOINT_PROPERTY);
    }

    private String submit(String code) throws InterruptedException {
        TextView error = (TextView) activity.findViewById(R.id.confirmation_error);
        error.setText("");
        ((EditText) activity.findViewById(R.id.confirmation_code)).setText(code);
        activity.findViewById(R.id.confirmation_continue).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing() && error.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return error.getText().toString();
    }

    @Test
    public void codeSentIsCheckedAndConfirmsTheAccount() throws Exception {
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
        assertEquals(activity.getString(R.string.confirmation_code_empty), submit(""));
        assertEquals("The code you entered is not valid.", submit("00000"));
        assertFalse(activity.isFinishing());
        assertFalse(server.isConfirmed(PHONE));
    }
}
