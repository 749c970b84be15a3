/*
 * Checks the path from upload to publish for a post. Each test resets singletons, gets the
 * UploadManager from the ServiceLocator, starts a local UploadServer and points ChunkTransport at
 * it through a system property. It then enqueues a post, waits for it to finish and drains the
 * pending-story writer before reading the store and the raw pending_story table. With a publish
 * answer queued on the GraphQLStandIn rule, the story, its row and its deferred file are expected
 * gone. With no answer, the story is expected kept, FAILED and not retriable.
 */
package app.selfupdate;

import static app.selfupdate.UploadJobsTest.awaitDone;
import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static app.selfupdate.UploadJobsTest.notificationTitle;
import static app.selfupdate.UploadJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.facebook.composer.publish.api.model.MediaPostParam;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import standin.UploadServer;

/**
 * A post is kept as a pending story while it publishes through the GraphQL stand-in after
 * its media upload; once published the story and its deferred media are cleaned away, and a failed
 * publish leaves the story failed with why.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {
    private Application app;
    private Injector injector;
    private UploadManager manager;
    private UploadServer uploads;
    @Rule
    public final GraphQLStandIn graphql = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        // Resetting first means the locator builds fresh services for this test instead of handing
        // back ones that earlier tests changed.
        UploadTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        injector = ServiceLocator.get(app);
        manager = (UploadManager) ServiceLocator.lookup(-1, 40995, injector);
        // Port 0 lets the server pick a free port. The endpoint property is set before any upload
        // is enqueued, so chunks go to this server.
        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
    }

    @After
    public void tearDown() {
        uploads.stop();
        // Clearing the property keeps a later test from reaching this test's stopped server.
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    /**
     * Counts rows in the pending_story table directly rather than asking PendingStoryStore, so a
     * story gone from the store can be told apart from one still on disk. try-with-resources
     * closes the cursor even when the query throws.
     */
    private int storedRows(String id) {
        PendingStoryDbService service = (PendingStoryDbService) ServiceLocator.lookup(-1, 41028, injector);
        try (Cursor rows = ((PendingStoryTable) service.provider.get()).connection.getDatabase()
                .query("pending_story", null, "story_id = ?", new String[] {id}, null, null, null)) {
            return rows.getCount();
        }
    }

    private PendingStoryStore store() {
        return (PendingStoryStore) ServiceLocator.lookup(-1, 41027, injector);
    }

    @Test
    public void publishedStoryAndItsDeferredMediaAreCleaned() throws Exception {
        // The answer is keyed by PUBLISH_QUERY_ID, so only the publish request gets it.
        graphql.answer(GraphQlRequestFactory.PUBLISH_QUERY_ID, "{\"data\":{\"497\":\"story_4\"}}");
        File deferred = file(app, "edited_defer_delete.jpg", 100);
        UploadOperation operation = post("post-publish", item(file(app, "p.jpg", 2000), MediaType.IMAGE, "pp"));
        // Listing the extra file as a MediaPostParam of the publish params makes it media whose
        // deletion can be checked once the story is published.
        operation.publishPostParams.A0u = ImmutableList.of(new MediaPostParam(deferred.getPath()));

        manager.enqueueNewUpload(operation);
        awaitDone(manager, "post-publish");
        // The deletion happens after the upload is reported done, so this polls up to 500 × 20 ms
        // = 10 s. If the file never goes, the final assertFalse still fails.
        for (int i = 0; i < 500 && deferred.exists(); i++) {
            Thread.sleep(20);
        }
        // Waiting on an empty task submitted to the writer's executor lets writes queued ahead of
        // it run before the store and the table are read.
        PendingStoryDbWriter.getWriteQueue((PendingStoryDbWriter) ServiceLocator.lookup(-1, 41029, injector))
                .executor.submit(() -> { }).get();

        // The publish request carries the operation's id as its composer_session_id.
        assertTrue(graphql.lastRequest().contains("\"composer_session_id\":\"post-publish\""));
        assertNotNull(EventLog.last("pending_story_mutation_start"));
        assertNull(store().getStory("post-publish"));
        // Checking the table as well as the store shows the row itself was deleted, not only
        // dropped from memory.
        assertEquals(0, storedRows("post-publish"));
        assertFalse(deferred.exists());
    }

    @Test
    public void failedPublishLeavesTheStoryFailed() throws Exception {
        UploadOperation operation = post("post-unpublished", item(file(app, "u.jpg", 2000), MediaType.IMAGE, "uu"));

        manager.enqueueNewUpload(operation);
        awaitDone(manager, "post-unpublished");
        // Same drain as in the first test, so the failed state has been written before it is read.
        PendingStoryDbWriter.getWriteQueue((PendingStoryDbWriter) ServiceLocator.lookup(-1, 41029, injector))
                .executor.submit(() -> { }).get();

        // The stand-in answers 404 for a query it has no answer for: an answered error, not a lost
        // network, and not one a retry would mend.
        PendingStory story = store().getStory("post-unpublished");
        assertEquals("FAILED", story.dbRepresentation.state);
        // The 404 stands as the error code, and it is expected to be marked not retriable.
        assertEquals(404, story.dbRepresentation.getAttemptInfo().errorDetails.errorCode);
        assertFalse(story.dbRepresentation.getAttemptInfo().errorDetails.isRetriable);
        // A failed story keeps exactly one row, unlike a published one.
        assertEquals(1, storedRows("post-unpublished"));
        // The operation must not count as a network error, since the failure came back as an
        // answer.
        assertFalse(manager.getOperation("post-unpublished").isNetworkError());
        assertEquals(app.getString(R.string.upload_failed_title), notificationTitle(app, "post-unpublished"));
    }
}
