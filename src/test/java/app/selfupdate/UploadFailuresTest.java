package app.selfupdate;

import static app.selfupdate.UploadJobsTest.awaitDone;
import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static app.selfupdate.UploadJobsTest.notificationTitle;
import static app.selfupdate.UploadJobsTest.post;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.facebook.ipc.media.MediaItem;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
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
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import X.UploadOperationType;
import standin.UploadServer;

/**
 * Failures and retries. Dropped connections are sent again by the retrying transport; a
 * post that fails for the network waits, and goes out when the network comes back; a cancel stops
 * the upload and removes what was kept for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadFailuresTest {
    private Application app;
    private UploadManager manager;
    private UploadServer uploads;
    @Rule
    public final GraphQLStandIn graphql = new GraphQLStandIn();

    @Before
    public void setUp() throws Exception {
        UploadTestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        manager = (UploadManager) ServiceLocator.lookup(-1, 40995, ServiceLocator.get(app));
        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        graphql.answer(GraphQlRequestFactory.PUBLISH_QUERY_ID, "{\"data\":{\"497\":\"story_2\"}}");
    }

    @After
    public void tearDown() {
        uploads.stop();
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    @Test
    public void droppedConnectionsAreSentAgain() throws Exception {
        File photo = file(app, "dropped.jpg", 5000);
        uploads.dropNextRequests(3);

        manager.enqueueNewUpload(post("post-drop", item(photo, MediaType.IMAGE, "d1")));
        awaitDone(manager, "post-drop");

        String publish = graphql.lastRequest();
        String fbid = publish.replaceAll(".*\"media_ids\":\\[\"(\\d+)\"\\].*", "$1");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), uploads.received(fbid));
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-drop"));
    }

    @Test
    public void networkFailureWaitsAndRetriesWhenConnected() throws Exception {
        File photo = file(app, "offline.jpg", 4000);
        uploads.stop();

        manager.enqueueNewUpload(post("post-offline", item(photo, MediaType.IMAGE, "o1")));
        awaitDone(manager, "post-offline");

        UploadOperation waiting = manager.getOperation("post-offline");
        assertNotNull(waiting);
        assertTrue(waiting.isNetworkError());
        assertEquals(app.getString(R.string.upload_waiting_title), notificationTitle(app, "post-offline"));

        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitDone(manager, "post-offline");

        assertFalse(manager.isUploadPending("post-offline"));
        assertEquals(1, waiting.retryState.autoRetryCount);
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-offline"));
    }

    /** A post that failed again on its automatic retry goes out when the user restarts it. */
    @Test
    public void waitingUploadIsRestartedByTheUser() throws Exception {
        uploads.stop();
        manager.enqueueNewUpload(post("post-restart", item(file(app, "restart.jpg", 3000), MediaType.IMAGE, "r1")));
        awaitDone(manager, "post-restart");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitDone(manager, "post-restart");
        UploadOperation waiting = manager.getOperation("post-restart");
        assertEquals(1, waiting.retryState.autoRetryCount);

        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        manager.restartUpload(waiting);
        awaitDone(manager, "post-restart");

        assertFalse(manager.isUploadPending("post-restart"));
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-restart"));
    }

    /**
     * One reconnect while two posts wait for the network runs one retry pass: the first post goes
     * out, and the second is not looked at again for the same reconnect.
     */
    @Test
    public void oneReconnectRunsOneRetry() throws Exception {
        uploads.stop();
        manager.enqueueNewUpload(post("post-first", item(file(app, "first.jpg", 3000), MediaType.IMAGE, "f1")));
        awaitDone(manager, "post-first");
        manager.enqueueNewUpload(post("post-second", item(file(app, "second.jpg", 3000), MediaType.IMAGE, "s1")));
        awaitDone(manager, "post-second");
        UploadOperation second = manager.getOperation("post-second");
        EventLogger blocked = EventLog.last("failed_upload_not_retrying_scheduler_blocked");

        uploads = UploadServer.start(0);
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(blocked, EventLog.last("failed_upload_not_retrying_scheduler_blocked"));
        awaitDone(manager, "post-first");

        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-first"));
        assertTrue(manager.isUploadPending("post-second"));
        assertEquals(0, second.retryState.autoRetryCount);
    }

    /** An upload for Wi-Fi only waits while the device is on mobile data and goes out on Wi-Fi. */
    @Test
    public void wifiOnlyUploadGoesOutOnWifi() throws Exception {
        UploadOperationBuilder builder = new UploadOperationBuilder(post("post-wifi", item(file(app, "wifi.jpg", 3500),
                MediaType.IMAGE, "w1")));
        builder.waitForWifi = true;
        network(ConnectivityManager.TYPE_MOBILE);

        manager.enqueueNewUpload(builder.build());
        awaitDone(manager, "post-wifi");
        assertTrue(manager.isUploadPending("post-wifi"));
        assertNull(graphql.lastRequest());

        network(ConnectivityManager.TYPE_WIFI);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitDone(manager, "post-wifi");

        assertFalse(manager.isUploadPending("post-wifi"));
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-wifi"));
    }

    private void network(int type) {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** A page's post that fails shows its failure as any post does, not the posting it began with. */
    @Test
    public void failedBusinessPostShowsItsFailure() throws Exception {
        File photo = file(app, "page-offline.jpg", 2500);
        UploadOperationBuilder builder = new UploadOperationBuilder("biz-offline", UploadOperationType.PHOTO_UPLOAD, false);
        ImmutableList<MediaItem> items = ImmutableList.of(item(photo, MediaType.IMAGE, "bo"));
        builder.mediaItems = items;
        builder.bizPublishPostParams = new BizPublishPostParams("7", "99", "biz-offline", "hello", items,
                EntryPoint.PAGE_HOME, null);
        uploads.stop();

        manager.enqueueNewUpload(builder.build());
        awaitDone(manager, "biz-offline");

        assertEquals(app.getString(R.string.upload_waiting_title), notificationTitle(app, "biz-offline"));
    }

    @Test
    public void missingFileFailsWithoutRetries() throws Exception {
        File photo = file(app, "gone.jpg", 3000);
        UploadOperation operation = post("post-gone", item(photo, MediaType.IMAGE, "g1"));
        assertTrue(photo.delete());

        manager.enqueueNewUpload(operation);
        awaitDone(manager, "post-gone");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitDone(manager, "post-gone");

        assertFalse(operation.isNetworkError());
        assertFalse(operation.interruptionCause.mightRetry);
        assertEquals(0, operation.retryState.autoRetryCount);
        assertEquals(app.getString(R.string.upload_failed_title), notificationTitle(app, "post-gone"));
        assertNull(graphql.lastRequest());
    }

    @Test
    public void cancelStopsTheUploadAndRemovesItsFiles() throws Exception {
        File video = file(app, "cancelled.mp4", 8 * 1024 * 1024);
        UploadOperation operation = post("post-cancel", item(video, MediaType.VIDEO, "c1"));
        UploadCrashMonitor monitor = (UploadCrashMonitor) ServiceLocator.lookup(-1, 40992, ServiceLocator.get(app));

        manager.enqueueNewUpload(operation);
        // The cancel returns once the upload's handler has stopped; the files are then removed on
        // the background executor, so the test waits for that removal.
        manager.cancelUpload(operation, "test");
        awaitDone(manager, "post-cancel");
        File kept = UploadCrashMonitor.getOperationFile(monitor, "post-cancel", "_upload_operation");
        for (int i = 0; i < 1000 && kept.exists(); i++) {
            Thread.sleep(10);
        }

        assertFalse(manager.isUploadPending("post-cancel"));
        assertNull(notificationTitle(app, "post-cancel"));
        assertFalse(kept.exists());
        assertNull(graphql.lastRequest());
    }
}
