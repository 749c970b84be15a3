/*
 * Three independent tests. The first renders a DropDownComponent in a LithoView with a listener
 * that records what it is told. The second follows status events dispatched on the service bus to
 * VideoDownloadNotifier and the completion tracker. The third builds VideoConfig after
 * AppConfigStore has loaded properties. Each builds its objects from the application's injector
 * obtained through ServiceLocator; only the config test depends on state loaded before its lookup.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.widget.Spinner;

import com.facebook.litho.LithoView;
import com.facebook.video.downloadmanager.db.SavedVideoDbHelper;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A drop-down component lists its items and runs the picked one's action; saved
 * video download events update the download notification and the feed's completed videos; the
 * video config reads the shipped params.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComponentsJobTest {
    /**
     * Builds ConfigParams from alternating keys and values. An odd-length argument list throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps the later value.
     */
    private static ConfigParams params(Object... keysAndValues) {
        Map<Object, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new ConfigParams(values);
    }

    @Test
    public void dropDownListsItemsAndRunsThePickedAction() {
        List<Object> actions = new ArrayList<>();
        List<Object> values = new ArrayList<>();
        DropDownComponent dropDown = new DropDownComponent();
        dropDown.props = params(63, 0, 50, Arrays.asList(params(35, "Low", 38, "set_low"), params(35, "High", 38, "set_high")));
        // Records values and actions in the order they arrive, and turns any reported error into a
        // test failure.
        dropDown.logger = new MapListener(RuntimeEnvironment.getApplication()) {
            @Override
            public void onAction(ConfigParams component, Object action) {
                actions.add(action);
            }

            @Override
            public void onValueChanged(ConfigParams component, Object value) {
                values.add(value);
            }

            @Override
            public void reportError(Throwable error) {
                throw new AssertionError(error);
            }
        };
        LithoView view = new LithoView(RuntimeEnvironment.getApplication());

        view.A0d(dropDown);
        Spinner spinner = (Spinner) view.getChildAt(0);
        assertEquals("High", spinner.getAdapter().getItem(1));
        // Calls the selection listener directly with position 1, as a user pick would, then idles
        // the main looper so work it posted runs before the checks.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The value reported is the picked position and the action is the second item's action
        // string; the spinner found in the view afterwards still shows position 1.
        assertEquals(Arrays.asList(1), values);
        assertEquals(Arrays.asList("set_high"), actions);
        assertEquals(1, ((Spinner) view.getChildAt(0)).getSelectedItemPosition());
    }

    @Test
    public void downloadEventsUpdateTheNotificationAndTheFeed() {
        Context context = RuntimeEnvironment.getApplication();
        Injector injector = ServiceLocator.get(context);
        SavedVideoDbHelper db = SavedVideoDbHelper.A01(injector);
        ContentValues story = new ContentValues();
        // The story blob is keyed by hash codes of field names and holds one actor, whose name
        // must appear in the notification title.
        story.put("video_id", "v1");
        story.put("story", ("{\"" + "actors".hashCode() + "\":[{\"" + "name".hashCode() + "\":\"Ana\"}]}")
                .getBytes(StandardCharsets.UTF_8));
        db.getWritableDatabase().insert("saved_stories", null, story);
        ServiceEventDispatcher bus = ServiceEventDispatcher.get(injector);
        VideoDownloadNotifier notifier = new VideoDownloadNotifier(injector, context, bus);
        // Not kept in a variable; the test reaches it only through the bus it was constructed
        // with.
        new FeedDownloadListener(injector, bus);

        // After this the notification is found under tag "VideoDownloadNotification_" plus the
        // video id, with notification id 0.
        notifier.showNotification("v1");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A download whose size is not known yet shows an empty bar.
        bus.dispatch(new DownloadStatusEvent("v1", new DownloadStatus(DownloadState.DOWNLOAD_IN_PROGRESS, 0, 0)));
        assertEquals(0, shadowOf(shadowOf(manager).getNotification("VideoDownloadNotification_v1", 0)).getProgress());
        // 30 of 120 bytes gives a progress of 25.
        bus.dispatch(new DownloadStatusEvent("v1", new DownloadStatus(DownloadState.DOWNLOAD_IN_PROGRESS, 30, 120)));
        Notification progress = shadowOf(manager).getNotification("VideoDownloadNotification_v1", 0);
        assertEquals("Saving video by Ana", shadowOf(progress).getContentTitle().toString());
        assertEquals(25, shadowOf(progress).getProgress());

        // Completion changes the text and marks the video completed in the tracker looked up from
        // the injector.
        bus.dispatch(new DownloadStatusEvent("v1", new DownloadStatus(DownloadState.DOWNLOAD_COMPLETED, 120, 120)));
        assertEquals("Download complete",
                shadowOf(shadowOf(manager).getNotification("VideoDownloadNotification_v1", 0)).getContentText().toString());
        DownloadCompletionTracker tracker = (DownloadCompletionTracker) ServiceLocator.get(26634, injector);
        assertTrue(tracker.isCompleted("v1"));

        // A not-requested status undoes both: the notification is gone and the video no longer
        // counts as completed.
        bus.dispatch(new DownloadStatusEvent("v1", new DownloadStatus(DownloadState.DOWNLOAD_NOT_REQUESTED, 0, 0)));
        assertNull(shadowOf(manager).getNotification("VideoDownloadNotification_v1", 0));
        assertFalse(tracker.isCompleted("v1"));
    }

    @Test
    public void videoConfigReadsShippedParamsAndKeepsUnsupportedPreviewSizesOut() throws Exception {
        // Loaded into the shared store before VideoConfig is looked up, so the config sees the
        // multiplier 12 and the 640x480 size.
        AppConfigStore.getInstance().load(new ByteArrayInputStream(
                ("847414227370400.audioBufferMultiplier=12\n847414227567011.width=640\n847414227567011.height=480\n")
                        .getBytes(StandardCharsets.UTF_8)));
        VideoConfig config = (VideoConfig) ServiceLocator.get(26525, ServiceLocator.get(RuntimeEnvironment.getApplication()));

        assertEquals(12, config.getAudioBufferMultiplier());
        assertEquals(2048, config.getBufferSizeInSamples());
        Resolution fallback = new Resolution(1280, 720);
        // The configured size is returned only when it is among the supported sizes; with only
        // 320x240 offered, the fallback comes back.
        assertEquals(new Resolution(640, 480), config.pickPreviewSize(fallback, Arrays.asList(new Resolution(640, 480))));
        assertEquals(fallback, config.pickPreviewSize(fallback, Arrays.asList(new Resolution(320, 240))));
    }
}
