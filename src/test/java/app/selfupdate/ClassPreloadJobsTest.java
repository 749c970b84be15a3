/*
 * Checks that the application's start preloads its cold start classes and then their static
 * initializers on a background thread. The test polls the preload controller's status string until
 * it reports success with static initializers, or gives up.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Class preloading: the start preloads the cold start classes on its own thread, then
 * the static initializers right away (mode 11 in the shipped config).
 */
@RunWith(RobolectricTestRunner.class)
public class ClassPreloadJobsTest {
    @Test
    public void startPreloadsClassesThenStaticInitializers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PreloadController controller = PreloadController.getInstance(ServiceLocator.get(app));
        // The status starts with the process name and ":1:", and the test expects that exact
        // prefix before the result.
        String prefix = app.getApplicationInfo().processName + ":1:";
        // Polls up to 100 rounds of 20 ms, about 2 seconds, since preloading runs on its own
        // thread.
        for (int i = 0; i < 100 && !controller.getStatus().endsWith("success_with_clinits"); i++) {
            Thread.sleep(20);
        }
        assertEquals(prefix + "success_with_clinits", controller.getStatus());
    }
}
