package app.selfupdate;

import static app.selfupdate.UploadJobsTest.awaitDone;
import static app.selfupdate.UploadJobsTest.file;
import static app.selfupdate.UploadJobsTest.item;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;
import com.facebook.photos.upload.manager.UploadManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.UploadServer;

/**
 * Issue 27, job 1 (P24): the discard button's listener drops the failed upload that the upload
 * dialog shows and closes the dialog's activity.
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

        Intent intent = new Intent(app, UploadDialogsActivity.class)
                .putExtra(UploadDialogsActivity.EXTRA_WATERFALL_ID, "discard");
        UploadDialogsActivity activity = Robolectric.buildActivity(UploadDialogsActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        new DiscardUploadClickListener(activity).onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(manager.isUploadPending("discard"));
        assertTrue(activity.isFinishing());
    }
}
