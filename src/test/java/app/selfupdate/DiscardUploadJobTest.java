package app.selfupdate;

import static app.selfupdate.UploadJobsTest.awaitDone;
import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.selfupdate2.SelfApkUpdateService;
import com.google.common.collect.ImmutableList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import X.UploadOperationType;
import standin.UploadServer;

/**
 * Issue 27, job 1: the upload service dialog restarts the service for a failed upload, its third
 * button discards the failed upload it shows or cancels the one under way, and each closes the
 * dialog's activity.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscardUploadJobTest {

    @After
    public void tearDown() {
        System.clearProperty(ChunkTransport.ENDPOINT_PROPERTY);
    }

    @Test
    public void discardDropsTheFailedUploadAndFinishes() throws Exception {
        UploadTestSupport.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, ServiceLocator.get(app));
        UploadServer uploads = UploadServer.start(0);
        uploads.stop();
        System.setProperty(ChunkTransport.ENDPOINT_PROPERTY, uploads.endpoint());
        manager.enqueueNewUpload(UploadJobsTest.post("discard", item(file(app, "discard.jpg", 1000), MediaType.IMAGE, "discard")));
        awaitDone(manager, "discard");
        assertTrue(manager.isUploadPending("discard"));

        UploadDialogsActivity restart = openServiceDialog(app, "discard");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelfApkUpdateService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(restart.isFinishing());
        assertTrue(manager.isUploadPending("discard"));

        UploadDialogsActivity activity = openServiceDialog(app, "discard");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_discard_button),
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(manager.isUploadPending("discard"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelStopsTheUploadUnderWayAndFinishes() throws Exception {
        UploadTestSupport.resetSingletons();
        Application app = RuntimeEnvironment.getApplication();
        UploadManager manager = (UploadManager) ServiceLocator.lookup(-1, 40995, ServiceLocator.get(app));
        UploadOperationBuilder builder = new UploadOperationBuilder("cancel", UploadOperationType.PHOTO_UPLOAD, false);
        builder.mediaItems = ImmutableList.of(item(file(app, "cancel.jpg", 1000), MediaType.IMAGE, "cancel"));
        builder.waitForWifi = true;
        manager.enqueueNewUpload(builder.build());
        assertTrue(manager.isUploadPending("cancel"));

        UploadDialogsActivity back = openServiceDialog(app, "cancel");
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(back.isFinishing());
        assertTrue(manager.isUploadPending("cancel"));

        UploadDialogsActivity activity = openServiceDialog(app, "cancel");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_cancel_button),
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.isUploadPending("cancel"));
        assertTrue(activity.isFinishing());
    }

    private static UploadDialogsActivity openServiceDialog(Application app, String id) {
        Intent intent = new Intent(app, UploadDialogsActivity.class)
                .putExtra(UploadDialogsActivity.EXTRA_WATERFALL_ID, id)
                .putExtra(UploadDialogsActivity.EXTRA_SERVICE_INTENT, new Intent(app, SelfApkUpdateService.class));
        return Robolectric.buildActivity(UploadDialogsActivity.class, intent).setup().get();
    }
}
