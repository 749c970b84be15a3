/*
 * Checks the whole language pack path for a locale change: the pack served by a local resource
 * server is fetched, saved in the app's "strings" files directory and applied, so `getString`
 * returns its text. Each test puts packs on the server under "langpack/<release>/<locale>", then
 * changes Robolectric's qualifiers and sends ACTION_LOCALE_CHANGED. It then waits on the load
 * futures kept in `LanguagePackSetting.futures`. The loader delegate is also driven directly on
 * the background executor to check a missing pack and the removal of a failed one.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ResourceServer;

/**
 * Language packs: on a locale change the pack of the new locale is fetched from the
 * server, kept in the language directory under its final name and read back by the loader, and
 * its texts are what the app's resources return.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguagePackJobsTest {
    private ResourceServer server;
    private Application app;
    private Injector injector;
    /**
     * Release number of the language pack setting; every server path is built from it so that it
     * matches what the loader requests.
     */
    private int release;

    @Before
    public void setUp() throws Exception {
        // A fresh server for each test, stopped in `tearDown`, so packs put by one test never
        // reach another.
        server = ResourceServer.start(0);
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        // Read from the setting itself rather than fixed, so the paths the test serves follow the
        // release the app asks for.
        release = LanguagePackConfig.A00(injector).getSetting(LanguagePackSetting.SETTING_LANGUAGE_PACK, null).getRelease();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void localeChangeLoadsTheNewLocalesPack() throws Exception {
        int title = R.string.upload_failed_title;
        // A pack is a JSON object keyed by the string resource id in decimal, mapping it to the
        // text to show in place of the app's own.
        byte[] pack = ("{\"" + title + "\":\"Echec de l'envoi\"}").getBytes(StandardCharsets.UTF_8);
        server.put("langpack/" + release + "/fr_FR", pack);

        RuntimeEnvironment.setQualifiers("fr-rFR");
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // The broadcast is handled on the main looper, so idling it runs the receiver and queues
        // the load before the futures are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<?> loads = LanguagePackSetting.get(injector).futures;

        // The newest future is the load this change started; its result is the raw pack bytes,
        // compared with what was served.
        assertArrayEquals(pack, (byte[]) ((Future<?>) loads.get(loads.size() - 1)).get(10, TimeUnit.SECONDS));
        // The saved file's name is built from the locale, the release, the MD5 of the pack bytes
        // and the default type, so a different pack body gives a different name.
        String name = LanguagePackFile.buildName("fr_FR", release, Hashing.hash(pack, "MD5"), AbrState.DEFAULT_TYPE);
        assertTrue(new File(new File(app.getFilesDir(), "strings"), name).isFile());
        assertEquals("Echec de l'envoi", app.getString(title));
    }

    /**
     * The texts in effect are those of the last locale chosen: a slower load of the locale before
     * does not replace them, and a locale with no pack shows the app's own texts.
     */
    @Test
    public void lastLocaleChosenDecidesTheTexts() throws Exception {
        int title = R.string.upload_failed_title;
        String own = app.getString(title);
        server.put("langpack/" + release + "/fr_FR", ("{\"" + title + "\":\"Echec\"}").getBytes(StandardCharsets.UTF_8));
        StringBuilder german = new StringBuilder("{\"" + title + "\":\"Fehler\"");
        // 199,999 extra entries make the German pack much larger than the French one, so its load
        // is still running when the next locale is chosen.
        for (int i = 1; i < 200000; i++) {
            german.append(",\"").append(i).append("\":\"Text ").append(i).append('"');
        }
        server.put("langpack/" + release + "/de_DE", german.append('}').toString().getBytes(StandardCharsets.UTF_8));
        changeLocale("fr-rFR");
        waitForLoads();
        assertEquals("Echec", app.getString(title));

        // German then English in quick succession: English has no pack and its load fails, so the
        // app's own text must win even if the German load ends later.
        changeLocale("de-rDE");
        changeLocale("en-rUS");
        waitForLoads();

        assertEquals(own, app.getString(title));
    }

    private void changeLocale(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitForLoads() throws Exception {
        // `toArray` walks a copy, so loads added while waiting are not iterated; each one is given
        // up to 20 seconds.
        for (Object load : LanguagePackSetting.get(injector).futures.toArray()) {
            try {
                ((Future<?>) load).get(20, TimeUnit.SECONDS);
            } catch (ExecutionException failed) {
                // A locale with no pack fails its load.
            }
        }
    }

    @Test
    public void unknownLocaleFailsAndAFailedPackIsDropped() throws Exception {
        LanguagePackLoaderDelegate loader = new LanguagePackLoaderDelegate(injector);
        // `openStream` is run on the executor the locator returns for this key, and its failures
        // come back wrapped in ExecutionException.
        ExecutorService background = (ExecutorService) ServiceLocator.lookup(-1, 34305, injector);
        try {
            // The server has no de_DE pack, so opening it must fail with the NOT_FOUND category.
            background.submit(() -> loader.openStream(request(Locale.GERMANY))).get();
            fail();
        } catch (ExecutionException e) {
            assertEquals(LanguagePackErrorType.NOT_FOUND, ((LanguagePackException) e.getCause()).mCategory);
        }

        server.put("langpack/" + release + "/fr_FR", "salut".getBytes(StandardCharsets.UTF_8));
        background.submit(() -> {
            // Opening and closing the stream reads the whole French pack, which is kept as a file
            // before `onFailure` is called for it.
            loader.openStream(request(Locale.FRANCE)).close();
            return null;
        }).get();
        loader.onFailure(request(Locale.FRANCE));
        // Group 1 of each pack file's name matcher is its locale, so no remaining file may belong
        // to fr_FR.
        assertFalse(LanguagePackStore.getInstance(injector).listPackFiles(app).stream()
                .anyMatch(file -> ((LanguagePackFile) file).matcher.group(1).equals("fr_FR")));
    }

    private LanguagePackRequest request(Locale locale) {
        return new LanguagePackRequest(AbrState.PREFERRED_TYPE, null, locale, app, LanguagePackFormat.LANGPACK,
                new LanguagePackRelease(release), null);
    }
}
