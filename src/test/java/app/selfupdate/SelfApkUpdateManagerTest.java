/*
 * Drives the APK scan end to end under Robolectric. setUp waits for the scan the application's own
 * start ran without the permission, gives the installed package a known signature and picks an APK
 * path in the public downloads folder. Each test writes signed archives there with SignedArchives,
 * reruns the application's onCreate to start a scan, and reads the result from the notification
 * manager shadow, EventLog and the shared preferences. The first test then follows the
 * notification's saved intent into SelfApkUpdateService, checks the installer intent, and raises
 * the installed version to see the upgrade logged once.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.facebook.selfupdate2.SelfApkUpdateService;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * At start the APK scan finds a newer APK of the app, signed like the installed one, among
 * the downloads and posts the install notification; the service it opens hands the APK to the
 * installer, and the start after the install logs the upgrade once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SignedArchives.class)
public class SelfApkUpdateManagerTest {
    /**
     * Signature shared by the installed package and the matching archives; the second test signs
     * its newer archive with a different value so that archive fails the signer check.
     */
    private static final Signature SIGNER = new Signature("0a1b2c3d");
    private Application app;
    private PackageInfo installed;
    private File apk;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the scan of the start, made without the permission, is over
        String session = ((SelfApkUpdateManager) ServiceLocator.get(app).getInstance(SelfApkUpdateManager.class, null)).updateSessionId;
        // Matching the manager's updateSessionId against the last skipped event's field_505 ties
        // the wait to this manager's scan rather than to any earlier event left in EventLog.
        await(() -> EventLog.last("apk_scan_skipped") != null
                && session.equals(EventLog.last("apk_scan_skipped").get("field_505")));
        // This mutable PackageInfo is what the package manager hands out, so setting signatures
        // here, and versionCode and versionName later, changes what the scan and the upgrade check
        // read.
        installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{SIGNER};
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        apk = new File(downloads, "update.apk");
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, then asserts, so a condition that never
     * holds fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Null until something posts under this tag with id 0; the tests use it both as the wait
     * condition and to prove nothing was offered.
     */
    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification("selfupdate_notification", 0);
    }

    @Test
    public void newerApkIsOfferedAndInstalled() throws Exception {
        // Granted before onCreate so this start's scan reads the downloads folder instead of
        // logging a skip.
        shadowOf(app).grantPermissions(StringConstants.$const$string(24));
        Files.write(apk.toPath(), SignedArchives.apk(app.getPackageName(), 99, "9.9", SIGNER));
        // the last scan was a minute ago, on a start before the device restarted
        PrefsEditor editor = SharedPrefsProvider.get(ServiceLocator.get(app)).edit();
        editor.putLong(ReleasePrefs.lastApkScanKey, System.currentTimeMillis() - 60000L);
        // Committed before onCreate so the scan that start runs reads this time.
        editor.commit();
        app.onCreate();
        await(() -> notification() != null);
        EventLogger found = EventLog.last("apk_scan_found_apk");
        // field_5 carries the version code of the archive written above, 99.
        assertEquals(99, found.get("field_5"));

        Intent intent = shadowOf(notification().contentIntent).getSavedIntent();
        // The service is started with the intent the notification would send, since nothing taps
        // it under Robolectric.
        Robolectric.buildService(SelfApkUpdateService.class, intent).create().startCommand(0, 1);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        // The content URI's path is the absolute path of the file written in the downloads folder.
        assertEquals(apk.getAbsolutePath(), installer.getData().getPath());

        // a start before the install logs nothing; the first start of the new version logs it once
        EventLogger before = EventLog.last("apk_scan_install_successful");
        // The installed version is still 1 here, so this start must log no upgrade and the same
        // event object stays last.
        app.onCreate();
        assertSame(before, EventLog.last("apk_scan_install_successful"));
        // Raising the installed version to the archive's 99 is what the next start takes as a
        // completed install.
        installed.versionCode = 99;
        installed.versionName = "9.9";
        app.onCreate();
        EventLogger upgrade = EventLog.last("apk_scan_install_successful");
        assertNotSame(before, upgrade);
        // The upgrade event carries the session id of the found event, and
        // previous_app_version_code keeps the version from before the change, 1.
        assertEquals(found.get("field_505"), upgrade.get("field_505"));
        assertEquals(1, upgrade.get("previous_app_version_code"));
        assertEquals("9.9", upgrade.get("version_name"));
        // A further start at the same version must not log again.
        app.onCreate();
        assertSame(upgrade, EventLog.last("apk_scan_install_successful"));
    }

    @Test
    public void olderOrOtherSignedApkIsNotOffered() throws Exception {
        shadowOf(app).grantPermissions(StringConstants.$const$string(24));
        Files.write(apk.toPath(), SignedArchives.apk(app.getPackageName(), 1, "1.0", SIGNER));
        Files.write(new File(apk.getParentFile(), "other.apk").toPath(),
                SignedArchives.apk(app.getPackageName(), 99, "9.9", new Signature("0f0f")));
        app.onCreate();
        // the scan is over once it has stored its time
        await(() -> SharedPrefsProvider.get(ServiceLocator.get(app)).BUa(ReleasePrefs.lastApkScanKey));
        // Neither archive qualifies: update.apk has version 1, not newer than the installed 1, and
        // other.apk is newer but signed with 0f0f, so no notification is posted.
        assertNull(notification());
    }
}
