package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContextMetadata;
import com.facebook.prefs.shared.FbSharedPreferences;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 4: the post-upgrade initializers log a finished upgrade once and clear its pending state;
 * the stored release is offered only while it is newer and not expired.
 */
@RunWith(RobolectricTestRunner.class)
public class PostUpgradeLoggersTest {
    private Injector injector;
    private FbSharedPreferences prefs;

    @Before
    public void setUp() {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
        prefs = SharedPrefsProvider.get(injector);
    }

    @Test
    public void initializersLogTheInstalledUpgrade() {
        PrefsEditor editor = prefs.edit();
        editor.putInt(ApkScanPrefs.pendingVersionCodeKey, 1);
        editor.putString(ApkScanPrefs.updateSessionIdKey, "session");
        editor.putInt(InAppUpdatePrefs.previousVersionCodeKey, 0);
        editor.putString(InAppUpdatePrefs.updateReferrerKey, "store");
        editor.commit();

        new APKScanPostUpgradeLogger(injector).init();
        new InAppUpdatePostUpgradeLogger(injector).init();

        assertNotNull(EventLog.last("apk_scan_install_successful"));
        assertNotNull(EventLog.last("inappupdate_update_installed"));
        assertFalse(prefs.BUa(ApkScanPrefs.pendingVersionCodeKey));
        assertFalse(prefs.BUa(InAppUpdatePrefs.previousVersionCodeKey));
    }

    private static ReleaseInfo release(int versionCode, String versionName, long expirationSec) {
        return new ReleaseInfo("app.selfupdate", versionCode, "http://127.0.0.1/app.apk", null, null, expirationSec,
                false, null, null, null, versionName, null, 1L, -1L, -1L, null, null, null, new ArrayList<>(),
                new SocialContextMetadata(-1L, new ArrayList<>()));
    }

    @Test
    public void onlyNewerUnexpiredReleasesAreUpToDate() {
        ReleaseInfoUpgrader upgrader = new ReleaseInfoUpgrader(injector);
        assertTrue(upgrader.isReleaseInfoUpToDate(release(2, "1.1", -1L), false));
        assertFalse(upgrader.isReleaseInfoUpToDate(release(1, null, -1L), false));
        assertFalse(upgrader.isReleaseInfoUpToDate(release(2, "0.9", -1L), false));
        assertFalse(upgrader.isReleaseInfoUpToDate(release(2, null, 1L), false));
        try {
            upgrader.isReleaseInfoUpToDate(release(1, null, -1L), true);
            throw new AssertionError("user-requested check did not throw");
        } catch (NoReleaseFoundException e) {
            assertTrue(e.getMessage().startsWith("No Release Found: ReleaseInfo has outdated version code"));
        }
        assertNull(ReleaseInfoUpgrader.getStoredReleaseInfo(upgrader, false));
        assertEquals(0, new VersionComparator().compare("1.10", "1.10"));
    }
}
