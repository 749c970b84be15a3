package app.selfupdate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;

import com.facebook.composer.publish.api.model.PublishPostParams;
import com.facebook.pages.app.composer.publish.model.BizPublishPostParams;
import com.facebook.ipc.media.MediaItem;
import com.facebook.ipc.media.data.LocalMediaData;
import com.facebook.ipc.media.data.MediaData;
import com.facebook.ipc.media.data.MimeType;
import com.facebook.photos.base.media.VideoItem;
import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;
import com.facebook.photos.upload.operation.UploadPartitionInfo;
import com.facebook.photos.upload.operation.UploadRecord;
import com.facebook.photos.upload.operation.UploadRecords;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import X.PublishTarget;
import X.UploadOperationType;
import standin.UploadServer;

/**
 * A post with a photo and a video goes from the upload manager through the blue service and
 * the multimedia uploader to the upload stand-in (the video in chunks), is published through the
 * GraphQL stand-in and shown as posted.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadJobsTest {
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
        graphql.answer(GraphQlRequestFactory.PUBLISH_QUERY_ID,
                "{\"data\":{\"4\":{\"" + "id".hashCode() + "\":\"story_1\"}}}");
    }

    @After
    public void tearDown() {
        uploads.stop();
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    static File file(Context context, String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(context.getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    static MediaItem item(File file, MediaType type, String localId) {
        MediaData data = new MediaData(type, Uri.fromFile(file),
                MimeType.fromString(type == MediaType.VIDEO ? "video/mp4" : "image/jpeg"), null, null);
        LocalMediaData local = new LocalMediaData(data, file.getPath(), localId);
        return type == MediaType.VIDEO ? new VideoItem(local, localId) : new MediaItem(local, localId);
    }

    static UploadOperation post(String id, MediaItem... items) {
        UploadOperationBuilder builder = new UploadOperationBuilder(id, UploadOperationType.VIDEO_UPLOAD, false);
        builder.mediaItems = ImmutableList.copyOf(items);
        PublishPostParams params = new PublishPostParams(id, "7", new PublishTarget(42L), 0L, null);
        params.feedDestinationParams = "feed";
        builder.publishPostParams = params;
        builder.targetId = 42L;
        return builder.build();
    }

    /** Runs the main thread until the upload is no longer queued, at most 20 s. */
    static void awaitDone(UploadManager manager, String id) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1000 && manager.queuedOperations.containsKey(id); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static String notificationTitle(Context context, String id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id, id.hashCode());
        return notification == null ? null : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    @Test
    public void photoAndVideoAreUploadedAndPublished() throws Exception {
        Injector injector = ServiceLocator.get(app);
        File photo = file(app, "photo.jpg", 3000);
        File video = file(app, "video.mp4", 1200 * 1024);
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, injector);
        assertTrue(ServiceLocator.lookup(-1, 40960, injector) instanceof VideoUploader);

        manager.enqueueNewUpload(post("post-1", item(photo, MediaType.IMAGE, "p1"), item(video, MediaType.VIDEO, "v1")));
        awaitDone(manager, "post-1");

        String publish = graphql.lastRequest();
        assertTrue(publish, publish.contains("\"composer_session_id\":\"post-1\""));
        String photoId = publish.replaceAll(".*\"media_ids\":\\[\"(\\d+)\",\"(\\d+)\"\\].*", "$1");
        String videoId = publish.replaceAll(".*\"media_ids\":\\[\"(\\d+)\",\"(\\d+)\"\\].*", "$2");
        byte[] photoBytes = uploads.received(photoId) != null ? uploads.received(photoId) : uploads.received(videoId);
        byte[] videoBytes = uploads.received(photoId) != null ? uploads.received(videoId) : uploads.received(photoId);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), photoBytes);
        assertArrayEquals(Files.readAllBytes(video.toPath()), videoBytes);
        assertFalse(manager.isUploadPending("post-1"));
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "post-1"));
    }

    /**
     * A video goes through the chunk upload delegator: its session starts with the source's
     * metadata; 20 MiB or more go up in two partitions side by side, each sent whole, and the
     * offsets reached are kept in the upload record.
     */
    @Test
    public void videoIsSentInPartitionsWithItsSourceMetadata() throws Exception {
        File video = file(app, "clip.mp4", 21 * 1024 * 1024);
        DataSource source = DataSource.toDataSource(app, Uri.fromFile(video));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1280");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "4200");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_LOCATION, "+48.85+002.35");
        Injector injector = ServiceLocator.get(app);
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, injector);

        manager.enqueueNewUpload(post("post-3", item(video, MediaType.VIDEO, "v3")));
        awaitDone(manager, "post-3");

        String videoId = graphql.lastRequest().replaceAll(".*\"media_ids\":\\[\"(\\d+)\"\\].*", "$1");
        assertArrayEquals(Files.readAllBytes(video.toPath()), uploads.received(videoId));
        String start = uploads.startRequest(videoId);
        assertTrue(start, start.contains("\"source_width\":\"1280\"") && start.contains("\"source_height\":\"720\"")
                && start.contains("\"durationMs\":\"4200\"") && start.contains("\"location\":\"+48.85+002.35\""));
        UploadRecord record = UploadCrashMonitor.getInstance(injector).getRecord("post-3_video_offset");
        assertEquals(2, record.partitionInfo.size());
        UploadPartitionInfo first = (UploadPartitionInfo) record.partitionInfo.get(0);
        UploadPartitionInfo second = (UploadPartitionInfo) record.partitionInfo.get(1);
        assertEquals(video.length() / 2, first.chunkedUploadOffset);
        assertEquals(first.partitionEndOffset, second.partitionStartOffset);
        assertEquals(video.length(), second.chunkedUploadOffset);
    }

    /**
     * The records a failed upload answers with keep a chunked video's partitions when its result
     * bundle is parceled, so the retry goes on from the offsets reached.
     */
    @Test
    public void parceledUploadRecordsKeepPartitions() throws Exception {
        List<UploadPartitionInfo> partitions = new ArrayList<>(List.of(new UploadPartitionInfo(0L, 100L, 60L, 20L)));
        Bundle details = new Bundle();
        details.putParcelable("upload_records", new UploadRecords(Map.of("v1",
                new UploadRecord(5L, 9L, false, "5", 60L, null, false, false, partitions, true))));
        Parcel parcel = Parcel.obtain();
        details.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        Bundle read = parcel.readBundle(UploadRecords.class.getClassLoader());
        UploadRecord record = ((UploadRecords) read.getParcelable("upload_records")).records.get("v1");
        assertEquals(60L, record.bytesSent);
        assertEquals(60L, ((UploadPartitionInfo) record.partitionInfo.get(0)).chunkedUploadOffset);
    }

    /** A page's post publishes its photos in the order they were picked. */
    @Test
    public void businessPostIsUploadedAndPublishedToItsPage() throws Exception {
        graphql.answer(GraphQlRequestFactory.PUBLISH_QUERY_ID, "{\"data\":{\"497\":\"page_post_1\"}}");
        File[] photos = {file(app, "page-1.jpg", 2501), file(app, "page-2.jpg", 2502), file(app, "page-3.jpg", 2503)};
        UploadOperationBuilder builder = new UploadOperationBuilder("biz-1", UploadOperationType.PHOTO_UPLOAD, false);
        ImmutableList<MediaItem> items = ImmutableList.of(item(photos[0], MediaType.IMAGE, "zebra"),
                item(photos[1], MediaType.IMAGE, "apple"), item(photos[2], MediaType.IMAGE, "mango"));
        builder.mediaItems = items;
        builder.bizPublishPostParams = new BizPublishPostParams("7", "99", "biz-1", "hello", items,
                EntryPoint.PAGE_HOME, null);
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, ServiceLocator.get(app));

        manager.enqueueNewUpload(builder.build());
        awaitDone(manager, "biz-1");

        String publish = graphql.lastRequest();
        assertTrue(publish, publish.contains("\"target_id\":99"));
        String[] fbids = publish.replaceAll(".*\"media_ids\":\\[\"([\\d\",]+)\"\\].*", "$1").split("\",\"");
        assertEquals(3, fbids.length);
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(Files.readAllBytes(photos[i].toPath()), uploads.received(fbids[i]));
        }
        assertEquals(app.getString(R.string.upload_posted_title), notificationTitle(app, "biz-1"));
    }
}
