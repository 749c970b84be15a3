package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.appupdate.SocialContextMetadata;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stored release is offered only while it is newer and not expired. The post-upgrade
 * loggers run from the start after an install handed over by the screens
 * ({@link SelfUpdateScreensTest}) or by the APK scan ({@link SelfApkUpdateManagerTest}).
 */
@RunWith(RobolectricTestRunner.class)
public class PostUpgradeLoggersTest {
    private Injector injector;

    @Before
    public void setUp() {
        injector = ServiceLocator.get(RuntimeEnvironment.getApplication());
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
