/*
 * Runs EventCoverPhotoUploadTask directly against a local upload server. The chunk transport's
 * endpoint is set in setUp through a system property and cleared again in tearDown. Each task gets
 * the shared handler, a set that collects uploaded ids, the photo wrapped in an UploadSource2, a
 * VideoUploadCanceller and a failure callback that counts into failures. Singletons are reset
 * before the handler is fetched, so each test's handler is built for that test's application.
 */
package app.selfupdate;

import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;

import standin.UploadServer;

/**
 * An event's cover photo goes to the upload stand-in through the event cover upload
 * handler's uploader, and its id is kept; a cancelled one sends nothing and tells its failure
 * callback.
 */
@RunWith(RobolectricTestRunner.class)
public class EventCoverUploadTest {
    private Application app;
    private UploadServer uploads;
    private EventCoverPhotoUploadHandler handler;
    /**
     * JUnit makes a new instance for each test, so this count starts at 0 in every test.
     */
    private int failures;

    @Before
    public void setUp() throws Exception {
        // Must run before getInstance; otherwise the handler built for an earlier test's
        // application would be returned.
        UploadTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        handler = EventCoverPhotoUploadHandler.getInstance(ServiceLocator.get(app));
    }

    @After
    public void tearDown() {
        uploads.stop();
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    @Test
    public void coverPhotoIsUploadedAndItsIdKept() throws Exception {
        // A 6000-byte photo, so the byte comparison below covers more than a trivial payload.
        File photo = file(app, "cover.jpg", 6000);
        HashSet<String> ids = new HashSet<>();

        new EventCoverPhotoUploadTask(handler, null, ids, new UploadSource2(item(photo, MediaType.IMAGE, "e1")),
                new VideoUploadCanceller(), () -> failures++).run();

        assertEquals(1, ids.size());
        // The server's bytes stored under the kept id must equal the file's bytes exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploads.received(ids.iterator().next()));
        assertEquals(0, failures);
    }

    /** The handler's retry policy serves every cover upload, but each has all its tries. */
    @Test
    public void eachCoverUploadIsTriedAgainAfterADroppedTry() throws Exception {
        // Four uploads go through the same handler in a row. A retry allowance used up by one
        // upload would therefore show as a missing id or a failure in a later one.
        for (int i = 0; i < 4; i++) {
            HashSet<String> ids = new HashSet<>();
            // Six dropped requests use up the transport's own tries, so the try fails.
            uploads.dropNextRequests(6);

            new EventCoverPhotoUploadTask(handler, null, ids, new UploadSource2(item(file(app, "cover" + i + ".jpg", 600),
                    MediaType.IMAGE, "c" + i)), new VideoUploadCanceller(), () -> failures++).run();

            // Each upload still ends with exactly one id, so the handler tried again after the
            // transport gave up.
            assertEquals(1, ids.size());
        }
        assertEquals(0, failures);
    }

    @Test
    public void cancelledCoverUploadSendsNothingAndReportsTheFailure() throws Exception {
        File photo = file(app, "cancelled-cover.jpg", 6000);
        HashSet<String> ids = new HashSet<>();
        VideoUploadCanceller cancellation = new VideoUploadCanceller();
        // Cancelled before run, so the task meets the cancellation before sending anything.
        cancellation.cancel();

        new EventCoverPhotoUploadTask(handler, null, ids, new UploadSource2(item(photo, MediaType.IMAGE, "e2")),
                cancellation, () -> failures++).run();

        assertTrue(ids.isEmpty());
        // The failure callback runs exactly once for the cancelled task.
        assertEquals(1, failures);
    }
}
