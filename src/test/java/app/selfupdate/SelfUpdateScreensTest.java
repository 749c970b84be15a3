/*
 * Exercises SelfUpdateActivity's screens end to end. setUp resets the UpdateComponents singleton,
 * signs the installed package with SIGNER, starts a ReleaseServer and stores a release for version
 * 99 in shared preferences; the LoopbackDownloadManager and SignedArchives shadows download and
 * read archives locally. startDownload opens the activity on the download prompt, clicks download
 * and waits until the operation reaches STATE_SUCCEEDED or a later state, so the tests can then
 * check the state, the failure code, the fragment in the container and the intents started. bsdiff
 * builds a patch whose output needs no bytes from the base, so the diff path can be tested.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContextMetadata;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.selfupdate2.SelfUpdateActivity;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ReleaseServer;

/**
 * The launcher screen takes a stored release from prompt through the download (served on
 * 127.0.0.1) and the check of its signer against the installed app's to the install prompt, or to
 * the failed screen; the start after the install logs the upgrade once. A release that is not
 * newer than the installed app, or has expired, is not offered. A download that a restart stopped
 * goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackDownloadManager.class, SignedArchives.class})
public class SelfUpdateScreensTest {
    // Signer of the installed package and of the archives zip() builds;
    // otherSignerEndsInFailedScreen serves one signed with another value so the signer check
    // fails.
    private static final Signature SIGNER = new Signature("0a1b2c3d");
    private ReleaseServer server;
    private PackageInfo installed;

    @Before
    public void setUp() throws Exception {
        // the components are a process singleton: each test's application makes its own
        UpdateComponents.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{SIGNER};
        server = ReleaseServer.start(0);
        // The default release: no diff, name 9.9 and expiration -1, which the download tests show
        // is offered.
        store(null, "9.9", -1L);
    }

    // Replaces the release stored under releaseInfoKey with one built from these values; tests
    // call it before building an activity so the activity reads the new release.
    private void store(String bsDiffDownloadUri, String versionName, long expirationSec) {
        // Version code 99 against the installed 1, downloaded from app.apk on this server; a
        // non-null bsDiffDownloadUri sends the download through the patch path.
        ReleaseInfo release = new ReleaseInfo("app.selfupdate", 99, server.downloadUri("app.apk"), bsDiffDownloadUri,
                null, expirationSec, false, "Self Update", null, null, versionName, null, 1024L, -1L, -1L, "GraphAPI", null, "",
                new ArrayList<>(), new SocialContextMetadata(-1L, new ArrayList<>()));
        FbSharedPreferences prefs = SharedPrefsProvider.get(ServiceLocator.get(RuntimeEnvironment.getApplication()));
        PrefsEditor editor = prefs.edit();
        editor.putString(ReleasePrefs.releaseInfoKey, release.toJson().toString());
        editor.commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Fragment screen(SelfUpdateActivity activity) {
        // Idling first runs pending fragment transactions, so the container holds the current
        // screen when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.selfupdate_fragment_container);
    }

    // Same five-second poll as elsewhere, but it idles the main looper each round so posted work
    // and fragment changes run while the test waits.
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static byte[] zip() throws Exception {
        return SignedArchives.apk("app.selfupdate", 99, "9.9", SIGNER);
    }

    private static SelfUpdateActivity startDownload() throws InterruptedException {
        SelfUpdateActivity activity = Robolectric.buildActivity(SelfUpdateActivity.class).setup().get();
        assertTrue(screen(activity) instanceof DownloadPromptFragment);
        activity.findViewById(R.id.download_button).performClick();
        // Waiting on the ordinal ends on any state from STATE_SUCCEEDED on, which the failure
        // states the other tests expect also reach.
        await(() -> activity.operationManager.getOperation().operationState.ordinal()
                >= OperationState.STATE_SUCCEEDED.ordinal());
        return activity;
    }

    @Test
    public void downloadLeadsToInstallPromptAndInstaller() throws Exception {
        server.serve("app.apk", zip());
        SelfUpdateActivity activity = startDownload();
        assertEquals(OperationState.STATE_SUCCEEDED, activity.operationManager.getOperation().operationState);
        // On success the activity finishes after starting the next screen, whose intent is read
        // below.
        await(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The started intent, replayed into a new activity, opens it on the install prompt.
        SelfUpdateActivity install = Robolectric.buildActivity(SelfUpdateActivity.class, next).setup().get();
        assertTrue(screen(install) instanceof InstallPromptFragment);
        install.findViewById(R.id.selfupdate_install_button).performClick();
        Intent installer = shadowOf(install).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        assertEquals("content", installer.getData().getScheme());
        assertTrue(installer.getData().getPath().endsWith(".apk"));

        // the first start of the installed release logs the upgrade, once
        EventLogger before = EventLog.last("inappupdate_update_installed");
        // Raising the installed version to the release's 99 and 9.9 is what the next onCreate
        // takes as the upgrade; the previous values, 1 and 1.0, come back in the event.
        installed.versionCode = 99;
        installed.versionName = "9.9";
        RuntimeEnvironment.getApplication().onCreate();
        EventLogger upgrade = EventLog.last("inappupdate_update_installed");
        assertNotSame(before, upgrade);
        assertEquals(1, upgrade.get("previous_version_code"));
        assertEquals("1.0", upgrade.get("previous_version_name"));
        assertEquals("install_prompt", upgrade.get("install_referrer"));
        // A second start at the same version must log nothing new, so the same event object stays
        // last.
        RuntimeEnvironment.getApplication().onCreate();
        assertSame(upgrade, EventLog.last("inappupdate_update_installed"));
        // the new version's process offers no install of itself
        UpdateComponents.instance = null;
        // With the installed version now equal to the stored release, a fresh activity finishes at
        // once.
        assertTrue(Robolectric.buildActivity(SelfUpdateActivity.class).setup().get().isFinishing());
    }

    @Test
    public void downloadGoesOnAfterRestart() throws Exception {
        server.serve("app.apk", zip());
        SelfUpdateActivity activity = Robolectric.buildActivity(SelfUpdateActivity.class).setup().get();
        // the process ends once the download is enqueued: its update thread stops there
        activity.operationManager.addCallback(new OperationCallback() {
            @Override
            public boolean isCancelable() {
                return false;
            }

            @Override
            public void onOperationFinished(OperationManager manager, Operation operation) {
                if (operation.operationState == OperationState.STATE_DOWNLOADING) {
                    // Throwing on STATE_DOWNLOADING stops the update thread right after the
                    // download is enqueued, as a process ending there would.
                    throw new IllegalStateException("process ended");
                }
            }
        });
        activity.findViewById(R.id.download_button).performClick();
        await(() -> activity.operationManager.getOperation().operationState == OperationState.STATE_DOWNLOADING);

        // Dropping the singleton makes the next activity build fresh components, which must find
        // the enqueued download and carry it on to STATE_SUCCEEDED.
        UpdateComponents.instance = null;
        SelfUpdateActivity restarted = Robolectric.buildActivity(SelfUpdateActivity.class).setup().get();
        await(() -> restarted.operationManager.getOperation().operationState == OperationState.STATE_SUCCEEDED);
    }

    @Test
    public void anOlderNamedOrExpiredReleaseIsNotOffered() {
        // a newer version code under an older name than the installed 1.0
        store(null, "0.9", -1L);
        // A release that is not offered finishes the activity before it creates its operation
        // manager, so operationManager stays null.
        SelfUpdateActivity older = Robolectric.buildActivity(SelfUpdateActivity.class).setup().get();
        assertTrue(older.isFinishing());
        assertNull(older.operationManager);
        // expired in the first second of 1970
        store(null, "9.9", 1L);
        SelfUpdateActivity expired = Robolectric.buildActivity(SelfUpdateActivity.class).setup().get();
        assertTrue(expired.isFinishing());
        assertNull(expired.operationManager);
    }

    @Test
    public void otherSignerEndsInFailedScreen() throws Exception {
        // Same package and version, but a signer that differs from the installed one.
        server.serve("app.apk", SignedArchives.apk("app.selfupdate", 99, "9.9", new Signature("0f0f")));
        SelfUpdateActivity activity = startDownload();
        // A signer mismatch ends in STATE_UNINSTALL_REQUIRED rather than STATE_FAILED, yet still
        // leads to the failed screen.
        assertEquals(OperationState.STATE_UNINSTALL_REQUIRED, activity.operationManager.getOperation().operationState);
        await(() -> screen(activity) instanceof DownloadFailedFragment);
    }

    @Test
    public void corruptDownloadEndsInFailedScreen() throws Exception {
        // Bytes that are not an archive fail when the downloaded APK is opened, giving the verify
        // failure code below.
        server.serve("app.apk", "not an apk".getBytes());
        SelfUpdateActivity activity = startDownload();
        Operation failed = activity.operationManager.getOperation();
        assertEquals(OperationState.STATE_FAILED, failed.operationState);
        assertEquals("verify_failure_ERROR_OPEN_DOWNLOADED_APK_IOEXCEPTION", failed.failureCode);
        await(() -> screen(activity) instanceof DownloadFailedFragment);
    }

    @Test
    public void failedDownloadCanBeRetried() throws Exception {
        // Nothing is served yet, so the download itself fails with a download_failure_ code.
        SelfUpdateActivity activity = startDownload();
        assertTrue(activity.operationManager.getOperation().failureCode.startsWith("download_failure_"));
        await(() -> screen(activity) instanceof DownloadFailedFragment);

        // Serving the file before the retry click lets the second attempt on the same activity
        // succeed.
        server.serve("app.apk", zip());
        activity.findViewById(R.id.selfupdate_failed_retry).performClick();
        await(() -> activity.operationManager.getOperation().operationState == OperationState.STATE_SUCCEEDED);
    }

    /** A bsdiff 4 patch that makes the new file from its extra block alone. */
    private static byte[] bsdiff(byte[] newFile) throws Exception {
        // One control triple (0, newFile.length, 0): take no bytes from the diff block, copy the
        // whole file from the extra block, then seek 0 in the old file; for a 1000-byte file that
        // is (0, 1000, 0).
        ByteBuffer ctrl = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(0).putLong(newFile.length).putLong(0);
        byte[][] blocks = {bzip2(ctrl.array()), bzip2(new byte[0]), bzip2(newFile)};
        ByteArrayOutputStream patch = new ByteArrayOutputStream();
        patch.write("BSDIFF40".getBytes());
        // After the BSDIFF40 magic come the compressed control length, the compressed diff length
        // and the new file's size, each a little-endian long.
        patch.write(ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(blocks[0].length).putLong(blocks[1].length).putLong(newFile.length).array());
        // Blocks follow in control, diff, extra order; the two lengths above let a reader split
        // them, and the extra block runs to the end.
        for (byte[] block : blocks) {
            patch.write(block);
        }
        return patch.toByteArray();
    }

    private static byte[] bzip2(byte[] data) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream finishes the bzip2 data before the bytes are read.
        try (BZip2CompressorOutputStream out = new BZip2CompressorOutputStream(bytes)) {
            out.write(data);
        }
        return bytes.toByteArray();
    }

    @Test
    public void diffUpdateIsPatchedFromTheInstalledApk() throws Exception {
        // the installed APK is the base of the patch; this patch takes no bytes from it
        server.serve("app.patch", bsdiff(zip()));
        // Storing a diff URI sends the download through the patch path, applied to the installed
        // APK, whose output is a temp_patched_ file.
        store(server.downloadUri("app.patch"), "9.9", -1L);

        Operation done = startDownload().operationManager.getOperation();
        assertEquals(OperationState.STATE_SUCCEEDED, done.operationState);
        assertTrue(done.localFile.getName().startsWith("temp_patched_"));
    }
}
