/*
 * Checks that restarting an enqueued upload sends a STREAM_PUBLISH_RESTART broadcast carrying the
 * post's PublishSessionStartData. Setup resets singletons and points ChunkTransport at a local
 * UploadServer through a system property, and teardown stops the server and clears the property.
 */
package app.selfupdate;

import static app.selfupdate.UploadJobsTest.awaitDone;
import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static app.selfupdate.UploadJobsTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.composer.publish.common.PublishSessionStartData;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.UploadServer;

/**
 * A restarted upload's publish session reaches the publish session handlers, which tell the
 * system of the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishSessionTest {
    private Application app;
    private UploadServer uploads;
    @Rule
    public final GraphQLStandIn graphql = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        UploadTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
    }

    @After
    public void tearDown() {
        uploads.stop();
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    @Test
    public void restartedUploadIsBroadcastToTheSystem() throws Exception {
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, ServiceLocator.get(app));
        UploadOperation operation = post("post-r", item(file(app, "photo.jpg", 3000), MediaType.IMAGE, "p1"));
        manager.enqueueNewUpload(operation);
        // The restart is given the same operation that was just enqueued, so the broadcast
        // concerns a known session id.
        manager.restartUpload(operation);
        // Idling the main looper runs work posted to it, so broadcasts sent from there are
        // recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent told = null;
        // The loop keeps the last matching intent, so if several restart broadcasts were sent, the
        // latest is the one checked.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.facebook.publisher.broadcast.STREAM_PUBLISH_RESTART".equals(intent.getAction())) {
                told = intent;
            }
        }
        assertNotNull(told);
        // The start data travels as a parcelable under IntentBuilder.EXTRA_DATA, and its sessionId
        // is the operation id.
        PublishSessionStartData data = told.getParcelableExtra(IntentBuilder.EXTRA_DATA);
        assertEquals("post-r", data.sessionId);
        assertEquals(42L, data.targetId);
        // Waiting for the upload to end keeps it from still running when tearDown stops the
        // server.
        awaitDone(manager, "post-r");
    }
}
