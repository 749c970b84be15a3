/*
 * Tests the JS bundle updater and the React Native string resources against a local resource
 * server. The updater found through the service locator checks for a newer bundle version,
 * downloads it, and installs it on refresh. The resources object then fetches the strings file for
 * the overridden locale of that version. Because the application's start runs its own check and
 * refresh on the same updater, the size test holds the updater's lock while it damages the
 * download.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.fbreact.autoupdater.fbhttp.ReactNativeResourcesImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ResourceServer;

/**
 * JS bundle update: the updater downloads a newer bundle, installs it on refresh, and
 * the React Native strings of the new version are fetched for the app's locale.
 */
@RunWith(RobolectricTestRunner.class)
public class BundleUpdateJobsTest {
    private ResourceServer server;
    private Injector injector;
    private JsBundleAutoUpdater updater;

    @Before
    public void setUp() throws Exception {
        server = ResourceServer.start(0);
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        updater = (JsBundleAutoUpdater) ServiceLocator.lookup(-1, 41565, injector);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void installsNewerBundleAndItsStrings() throws Exception {
        byte[] bundle = "__d(function(){});".getBytes(StandardCharsets.UTF_8);
        // The paths carry version 7, so this bundle is newer than whatever is installed, and its
        // strings live under the same version.
        server.put("bundle/7/main.jsbundle", bundle);
        server.put("resources/7/raw-fr-rFR/localizable.json", "{\"ok\":\"d'accord\"}".getBytes(StandardCharsets.UTF_8));

        // The start's own update check may have fetched it already; either way it is the next one.
        updater.checkForUpdate();
        updater.refresh();
        assertArrayEquals(bundle, Files.readAllBytes(new File(updater.getUpdatedPath("main.jsbundle")).toPath()));

        ReactNativeResourcesImpl strings = (ReactNativeResourcesImpl) ServiceLocator.lookup(-1, 41465, injector);
        // Overriding the locale to France makes the download look under raw-fr-rFR, where the file
        // above was put.
        strings.localeOverride.set(Locale.FRANCE);
        strings.downloadStringsIfNeeded();
        // Blocks for at most 10 seconds on the download before checking readiness.
        strings.getDownloadFuture().get(10, TimeUnit.SECONDS);
        assertTrue(strings.isReady());
        assertNotNull(strings.getLanguageFilePath());
    }

    @Test
    public void nextBundleWithWrongSizeIsDropped() throws Exception {
        // The server's bundle is one byte long, so the size recorded for version 3 is one byte.
        server.put("bundle/3/main.jsbundle", "x".getBytes(StandardCharsets.UTF_8));
        // Held so that the start's own refresh and check can't download the bundle afresh between
        // the damage and the refresh.
        synchronized (updater) {
            updater.checkForUpdate();
            File downloaded = new File(BundleDependencies.provideBundleSettings(injector).bundleDir(3), "main.jsbundle");
            // Six bytes replace the downloaded one, so the file no longer matches its recorded
            // size.
            Files.write(downloaded.toPath(), "longer".getBytes(StandardCharsets.UTF_8));

            updater.refresh();

            // The mismatched bundle isn't installed: the current version stays 0 and no updated
            // path is given.
            assertEquals(0, BundleDependencies.provideBundleSettings(injector).currentVersion());
            assertNull(updater.getUpdatedPath("main.jsbundle"));
        }
    }
}
