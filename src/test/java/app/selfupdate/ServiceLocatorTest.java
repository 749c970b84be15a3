package app.selfupdate;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/**
 * The started app answers lookups by number the way the code makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceLocatorTest {
    @Test
    public void looksUpRegisteredServicesThroughTheApplicationInjector() {
        Application app = RuntimeEnvironment.getApplication();
        ScopeState scope = new ScopeState(2, ServiceLocator.get(app));
        assertSame(SystemMonotonicClock.INSTANCE, ServiceLocator.get(0, 7, scope));
        assertSame(app, ContextProvider.get(ServiceLocator.get(app)));
        assertSame(ServiceLocator.get(1, 34305, scope), ServiceLocator.getService(34305, ServiceLocator.get(app)));
    }

    @Test
    public void slotKeepsWhatItResolvedOnlyForTheSameId() {
        ServiceLocator.register(90001, injector -> new Object());
        ServiceLocator.register(90002, injector -> new Object());
        ScopeState scope = new ScopeState(1, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        Object first = ServiceLocator.get(0, 90001, scope);
        assertSame(first, ServiceLocator.getLazy(0, 90001, scope));
        assertNotSame(first, ServiceLocator.get(0, 90002, scope));
        assertNotSame(ServiceLocator.getService(90001, scope), ServiceLocator.getService(90001, scope));
    }

    @Test
    public void unregisteredIdFails() {
        ScopeState scope = new ScopeState(1, ServiceLocator.get(RuntimeEnvironment.getApplication()));
        try {
            ServiceLocator.get(0, 99999, scope);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("No service registered for id 99999", e.getMessage());
        }
    }
}
