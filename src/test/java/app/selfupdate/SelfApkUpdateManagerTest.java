package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.facebook.selfupdate2.SelfApkUpdateService;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the APK scan finds a newer APK of the app among the downloads, posts the install
 * notification, and the service it opens hands the APK to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfApkUpdateManagerTest {
    private Application app;
    private File apk;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        apk = new File(downloads, "update.apk");
        Files.write(apk.toPath(), new byte[]{1});
    }

    private void archive(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = app.getPackageName();
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getAbsolutePath(), info);
    }

    private Notification scan() {
        new SelfApkUpdateManager(ServiceLocator.get(app)).scanForUpdates();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("selfupdate_notification", 0);
    }

    @Test
    public void newerApkIsOfferedAndInstalled() throws Exception {
        shadowOf(app).grantPermissions(StringConstants.$const$string(24));
        archive(99);
        Notification notification = scan();
        assertNotNull(notification);
        assertNotNull(EventLog.last("apk_scan_found_apk"));

        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(SelfApkUpdateService.class, intent).create().startCommand(0, 1);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
        try (java.io.InputStream in = app.getContentResolver().openInputStream(installer.getData())) {
            assertEquals(1, in.read());
        }
    }

    @Test
    public void olderApkOrNoPermissionOffersNothing() {
        archive(1);
        assertNull(scan());
        assertNotNull(EventLog.last("apk_scan_skipped"));
        shadowOf(app).grantPermissions(StringConstants.$const$string(24));
        assertNull(scan());
    }
}
