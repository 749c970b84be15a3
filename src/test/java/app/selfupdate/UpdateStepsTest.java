package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.DownloadManager;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContextMetadata;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The verify step: an APK signed unlike the installed app needs an uninstall first.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateStepsTest {
    private static Operation verifying(File file) {
        ReleaseInfo release = new ReleaseInfo("app.selfupdate", 2, "http://127.0.0.1/a.apk", null, null, -1L, false,
                null, null, null, null, null, 1L, -1L, -1L, null, null, null, new ArrayList<>(),
                new SocialContextMetadata(-1L, new ArrayList<>()));
        OperationBuilder builder = new OperationBuilder("op", release);
        builder.operationState = OperationState.STATE_VERIFYING;
        builder.localFile = file;
        return builder.build();
    }

    private static DownloadVerifyStep step(boolean signatureMatches) {
        DownloadManager downloadManager = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        return new DownloadVerifyStep(new EventLogger3(), downloadManager, operation -> signatureMatches);
    }

    @Test
    public void signatureMismatchRequiresUninstall() throws Exception {
        File apk = File.createTempFile("update", ".apk");
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(apk.toPath()))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
        }
        StepResult result = step(false).execute(verifying(apk));
        assertEquals(OperationState.STATE_UNINSTALL_REQUIRED, result.operation.operationState);
        assertNull(result.nextStep);
        assertEquals(OperationState.STATE_SUCCEEDED, step(true).execute(verifying(apk)).operation.operationState);
    }
}
