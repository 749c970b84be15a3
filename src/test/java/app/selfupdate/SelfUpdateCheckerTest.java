/*
 * Runs SelfUpdateChecker.checkForUpdate against a local ReleaseServer whose endpoint is passed
 * through a system property, then inspects what ReleaseInfoUpgrader stored, the events in EventLog
 * and the query the server received. setUp first waits for the check the application started, so
 * it can't overwrite a test's results, then starts the server and turns the GraphQL path off in
 * AppConfigStore. tearDown undoes each of these so later tests see the defaults. One test switches
 * the GraphQL path on with a second server of its own.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.prefs.shared.FbSharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.GraphQLServer;
import standin.ReleaseServer;

/**
 * The update check against the release server stand-in on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateCheckerTest {
    /**
     * Config keys used as they stand: CHECK_ENABLED turns the whole check off in one test,
     * USE_GRAPHQL picks which fetch path runs.
     */
    private static final long CHECK_ENABLED = 286560220223720L;
    private static final long USE_GRAPHQL = 2306129569435949311L;

    private ReleaseServer server;
    private Injector injector;

    @Before
    public void setUp() throws Exception {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        // the check that the application started runs first
        ExecutorModule.getExecutorService(injector).submit(() -> { }).get();
        // Port 0 lets the server take a free port, which endpoint() then reports.
        server = ReleaseServer.start(0);
        System.setProperty(ReleaseInfoFetcher.ENDPOINT_PROPERTY, server.endpoint());
        // Off here so the tests that don't set it use the plain release query.
        AppConfigStore.getInstance().set(USE_GRAPHQL, false);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ReleaseInfoFetcher.ENDPOINT_PROPERTY);
        AppConfigStore.getInstance().unset(USE_GRAPHQL);
    }

    private ReleaseInfo stored() {
        // Reads back the release a check stored, or null when none was stored; the false argument
        // is passed as it stands.
        return ReleaseInfoUpgrader.getStoredReleaseInfo(new ReleaseInfoUpgrader(injector), false);
    }

    @Test
    public void graphApiReleaseIsStoredAndLogged() {
        server.answerRelease(200, "{\"data\":[{\"package_name\":\"app.selfupdate\",\"version_code\":99,"
                + "\"version_name\":\"9.9\",\"download_uri\":\"" + server.downloadUri("app.apk") + "\",\"download_size\":1024,"
                + "\"bs_diff_download_uri\":null}]}");

        // A well-formed answer with one release makes the check return true and store it.
        assertTrue(new SelfUpdateChecker(injector).checkForUpdate(null));

        ReleaseInfo release = stored();
        assertEquals(99, release.versionCode);
        assertEquals("GraphAPI", release.source);
        // no diff to download, rather than one at the address "null"
        assertNull(release.bsDiffDownloadUri);
        // The query names the app's package, app.selfupdate.
        assertTrue(server.lastQuery().contains("package_name=app.selfupdate"));
        assertNotNull(EventLog.last("selfupdate2_release_info_response"));
        FbSharedPreferences prefs = SharedPrefsProvider.get(injector);
        // A successful fetch also records lastFetchedTsKey in the shared preferences.
        assertTrue(prefs.BUa(ReleasePrefs.lastFetchedTsKey));
    }

    @Test
    public void emptyAnswerAndBadAnswerStoreNothing() {
        // An empty data array logs no_release_info_found; the unparsable body and the 500 after it
        // store nothing either, which the single check at the end covers for all three.
        server.answerRelease(200, "{\"data\":[]}");
        new SelfUpdateChecker(injector).checkForUpdate(null);
        assertNotNull(EventLog.last("selfupdate2_no_release_info_found"));

        server.answerRelease(200, "not json");
        new SelfUpdateChecker(injector).checkForUpdate(null);
        server.answerRelease(500, "{}");
        new SelfUpdateChecker(injector).checkForUpdate(null);
        assertNull(stored());
    }

    @Test
    public void disabledCheckFetchesNothing() {
        // With the check disabled no request reaches the server, so lastQuery stays null.
        AppConfigStore.getInstance().set(CHECK_ENABLED, false);
        new SelfUpdateChecker(injector).checkForUpdate(null);
        assertNotNull(EventLog.last("selfupdate2_not_enabled"));
        assertNull(server.lastQuery());
    }

    @Test
    public void graphQlReleaseCarriesSocialContext() throws Exception {
        GraphQLServer graphql = GraphQLServer.start(0);
        // The endpoint property and the flag are set here and cleared in finally, so later tests
        // never reach a stopped server.
        System.setProperty("graphql.endpoint", graphql.endpoint());
        AppConfigStore.getInstance().set(USE_GRAPHQL, true);
        try {
            // The asserts below read from this answer a version code of 77, five friends on a
            // newer version and one contact named Ann.
            graphql.answer("941", "{\"data\":{\"160\":\"" + server.downloadUri("app.apk") + "\",\"360\":\"app.selfupdate\","
                    + "\"153\":77,\"565\":\"7.7\",\"357228113\":{\"-1354349439\":5,"
                    + "\"-823445795\":[{\"321\":\"1\",\"410\":\"Ann\",\"561\":\"http://127.0.0.1/ann.png\"}]}}}");
            new SelfUpdateChecker(injector).checkForUpdate(null);
        } finally {
            graphql.stop();
            System.clearProperty("graphql.endpoint");
        }
        ReleaseInfo release = stored();
        assertEquals(77, release.versionCode);
        assertEquals(5L, release.socialContextMetadata.numFriendsOnMoreRecentVersion);
        assertEquals("Ann", release.socialContextMetadata.mSocialContactList.get(0).name);
        // The request reports the installed version code, 1.
        assertTrue(graphql.lastRequest().contains("\"version_code\":1"));
    }
}
