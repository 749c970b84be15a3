/*
 * Exercises the on-demand resource fetcher against a resource server that is started fresh for
 * each test. The first fetch must download from the server. The server is then stopped, so the
 * second fetch can only succeed from the local store. A locale the server does not hold must fail
 * with the NOT_FOUND category.
 */
package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ResourceServer;

/**
 * On-demand resources: a requested resource is described by the server, downloaded
 * once, checked and stored; a second request is served from the store.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDemandResourcesJobsTest {
    private ResourceServer server;
    private OnDemandResourceFetcher fetcher;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, and tearDown stops it even when the test has already
        // stopped it itself.
        server = ResourceServer.start(0);
        fetcher = (OnDemandResourceFetcher) ServiceLocator.lookup(-1, 41561, ServiceLocator.get(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void downloadsOnceThenServesFromTheStore() throws Exception {
        // The content is the JSON text {"hello":"bonjour"}, kept as UTF-8 bytes so the stored file
        // can be compared byte for byte.
        byte[] content = "{\"hello\":\"bonjour\"}".getBytes(StandardCharsets.UTF_8);
        server.put("resources/0/fr_FR/strings.json", content);

        LanguagePackResult first = fetcher.fetchOptionalResourceFile(0, "strings.json", "fr_FR");
        // Once the server is stopped, only the store can answer the second request.
        server.stop();
        LanguagePackResult second = fetcher.fetchOptionalResourceFile(0, "strings.json", "fr_FR");

        assertFalse(first.fromCache);
        assertTrue(second.fromCache);
        // Both results point at the same stored file, and its bytes equal what the server gave.
        assertEquals(first.file, second.file);
        assertArrayEquals(content, Files.readAllBytes(second.file.toPath()));
        // The lookup that takes no version argument finds that same stored file.
        assertEquals(second.file, fetcher.fetchCachedFileForCurrentVersion("strings.json", "fr_FR"));
    }

    @Test
    public void unknownResourceFailsAsNotFound() {
        try {
            // The server holds nothing for "xx_XX". A silent success would reach fail().
            fetcher.fetchOptionalResourceFile(0, "strings.json", "xx_XX");
            fail();
        } catch (LanguagePackException e) {
            assertEquals(LanguagePackErrorType.NOT_FOUND, e.mCategory);
        }
    }
}
