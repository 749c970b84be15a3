/*
 * Checks that ServiceLocator.lookup answers ids no registration covers from ServiceProvider's
 * table, keyed by the id's low 13 bits. The cases differ in whether they build a new object on
 * each lookup or keep one per application, and an id whose low bits fall past the table throws
 * IllegalStateException.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.http.AndroidHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The injector answers the ids nothing registers from ServiceProvider's table, by their low 13 bits. */
@RunWith(RobolectricTestRunner.class)
public class ServiceProviderJoinTest {
    @Test
    public void idsWithoutARegistrationComeFromTheTableAndIdsPastItFail() {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);
        // Case 541: the application's label.
        assertEquals(app.getString(app.getApplicationInfo().labelRes), ServiceLocator.lookup(-1, 41501, injector));
        // Case 216 builds a new perf logger, of the class its callers cast it to, on each lookup.
        Object logger = ServiceLocator.lookup(-1, 8408, injector);
        assertTrue(logger instanceof BucketFetchPerfLogger);
        assertNotSame(logger, ServiceLocator.lookup(-1, 8408, injector));
        // Case 657 keeps one feed result holder per application in its StoreInstance holder.
        Object holder = ServiceLocator.lookup(-1, 41617, injector);
        assertTrue(holder instanceof FeedResultFutureHolder);
        assertSame(holder, ServiceLocator.lookup(-1, 41617, injector));
        // Case 482 builds an HTTP client for the user agent the table has no case for (33715).
        AndroidHttpClient client = (AndroidHttpClient) ServiceLocator.lookup(-1, 482, injector);
        // Closed so the client holds no connections after the test.
        client.close();
        try {
            // The low 13 bits of 8192 + 900 are 900, past the table's last case, and no
            // registration covers the id either.
            ServiceLocator.lookup(-1, 8192 + 900, injector);
            fail("an id past the table with no registration has no service");
        } catch (IllegalStateException expected) {
        }
    }
}
