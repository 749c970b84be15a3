/*
 * Checks that the contact point suggester returns null on its first request while a fetch is
 * queued, then serves the server's phone number and email from its cache. The suggester comes from
 * the service locator and reaches the local account server through a system property. The test
 * sets that property before the suggester is resolved, and tearDown clears it.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import com.facebook.account.common.model.ContactPointSuggestions;

import org.junit.After;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import standin.AccountServer;
import surfaces.ContactPointSuggester;

/** Contact point suggestions fetched from the account stand-in and cached. */
@RunWith(RobolectricTestRunner.class)
public class ContactPointSuggestionsJobTest {
    /**
     * The test starts this server itself, and tearDown stops it after every test, including one
     * whose assertion failed.
     */
    private AccountServer server;

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps this server's endpoint from leaking into later tests that
        // run in the same JVM.
        System.clearProperty(AccountApiClient.ENDPOINT_PROPERTY);
    }

    @Test
    public void suggestionsAreFetchedThenServedFromTheCache() throws Exception {
        server = AccountServer.start(0, "+15550100", "me@example.com");
        // The property is set before the locator is asked for the suggester, so the fetch is aimed
        // at this server.
        System.setProperty(AccountApiClient.ENDPOINT_PROPERTY, server.endpoint());
        Injector injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        ContactPointSuggester suggester = (ContactPointSuggester) ServiceLocator.get(0, 41802, injector);

        // Nothing cached yet: the fetch is queued.
        assertNull(suggester.getSuggestions(1));
        ContactPointSuggestions suggestions = null;
        // The fetch waits two seconds before it asks the server.
        for (int i = 0; i < 20 && suggestions == null; i++) {
            // The loop runs at most 20 rounds of 500 ms, ten seconds in all, which covers the
            // fetch delay with room to spare. Each round idles the main looper so that a result
            // posted there is delivered before the cache is read again.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            suggestions = suggester.getSuggestions(1);
        }
        assertEquals(Arrays.asList("+15550100", "me@example.com"), suggestions.prefillContactPoints);
        // The prefill cache is apart from the confirmation one.
        server.stop();
        // The server is already stopped, so the null shows that key 0 has no cached entry of its
        // own. It is not filled from the prefill result.
        assertNull(suggester.getSuggestions(0));
    }
}
