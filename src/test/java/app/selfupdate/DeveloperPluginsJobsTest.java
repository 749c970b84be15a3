/*
 * Checks that a debuggable application start brings up the debugging client with its plugins
 * bound. The proof is that a composer model sent through the plugin turns up in the client's log.
 * A second test checks that without the debuggable flag the module provides no client at all. The
 * flag is set in onCreate before the superclass start runs, so the initializer started there sees
 * a debuggable build.
 */
package app.selfupdate;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.flipper.inject.SonarModule;
import com.facebook.flipper.plugins.composer.ComposerFlipperPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Developer plugins: in a debuggable build with its gate on, the debugging client starts
 * from its initializer at the application's start, with the plugins bound to it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeveloperPluginsJobsTest {
    /** The application as a debuggable build starts it. */
    public static class DebuggableApplication extends SelfUpdateApplication {
        @Override
        public void onCreate() {
            // The flag is set before super.onCreate, so everything started from the application's
            // start reads it as debuggable.
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    @Test
    @Config(application = DebuggableApplication.class)
    public void initializerStartsClientAndConnectsComposerPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(app);

        ((ComposerFlipperPlugin) ServiceLocator.lookup(-1, 41792, injector)).sendComposerModel("s1", "{\"text\":\"hi\"}");

        // The plugin's message appears under the client's log tag. The match needs both the
        // message prefix and the session id s1 sent above.
        boolean sent = ShadowLog.getLogsForTag("AndroidFlipperClient").stream()
                .anyMatch(log -> log.msg.startsWith("Composer: newComposerModel") && log.msg.contains("\"session_id\":\"s1\""));
        assertTrue(sent);
    }

    @Test
    public void noClientOutsideDebuggableBuilds() {
        Application app = RuntimeEnvironment.getApplication();
        // Clears the flag on the default test application before the module is asked, so
        // provideSonarClient returns null.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        Injector injector = ServiceLocator.get(app);
        assertNull(SonarModule.provideSonarClient(app, AppConfigStore.getInstance(),
                SonarModule.getFlipperPlugins(injector), SonarModule.getNativePlugins(injector)));
    }
}
