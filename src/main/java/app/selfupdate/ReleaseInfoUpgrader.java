/*
 * Validates the release description that SelfUpdateChecker stored in shared preferences. It reads
 * and parses the stored JSON, checks expiry and version against the installed app, and checks
 * storage space. Every failure goes through failOrThrow, so a background caller gets null or false
 * and a user-requested check gets a NoReleaseFoundException carrying the reason. isUpgradeReady
 * loads the release and checks space, but it does not run the expiry and version checks itself.
 */
package app.selfupdate;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.facebook.appupdate.ReleaseInfo;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.base.Platform;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class ReleaseInfoUpgrader {
    private static final Class logClass = ReleaseInfoUpgrader.class;
    private final Clock2 clock;
    private ScopeState injector;
    private final String packageName;

    public static ReleaseInfo getStoredReleaseInfo(ReleaseInfoUpgrader instance, boolean isUserRequested) {
        ReleaseInfo releaseInfo;
        // Reads the JSON string stored under releaseInfoKey, the same key checkForUpdate writes;
        // if there is no entry, the method yields null.
        String releaseInfoStr = ((FbSharedPreferences)ServiceLocator.get(1, 34166, instance.injector)).BLl(ReleasePrefs.releaseInfoKey, null);
        if (Platform.stringIsNullOrEmpty(releaseInfoStr)) {
            failOrThrow(isUserRequested, "ReleaseInfo is null or empty, skipping");
            return null;
        }
        try {
            // A malformed stored string is treated like a missing one instead of letting the
            // JSONException propagate.
            releaseInfo = new ReleaseInfo(releaseInfoStr);
        } catch (JSONException e) {
            failOrThrow(isUserRequested, "Fail to parse ReleaseInfo, skipping");
            return null;
        }
        return releaseInfo;
    }

    public ReleaseInfoUpgrader(Injector injector) {
        this.injector = new ScopeState(4, injector);
        this.clock       = ClockProvider.get();
        this.packageName = ContextHelper.getPackageName(injector);
    }

    // Returns false (or throws when user-requested) if the release has expired
    // or is not newer than the installed version.
    public boolean isReleaseInfoUpToDate(ReleaseInfo releaseInfo, boolean isUserRequested) {
        String strVersion;
        int oldVersion;
        // An expiry of zero or less means the release never expires. Otherwise the seconds value
        // is converted to milliseconds to match the clock, so an expiry of 1,000 s expires once
        // now reaches 1,000,000 ms.
        if (releaseInfo.expirationTimestampInSec <= 0L || this.clock.now() < TimeUnit.SECONDS.toMillis(releaseInfo.expirationTimestampInSec)) {
            // A release for another package is accepted without any version comparison.
            if (!this.packageName.equals(releaseInfo.packageName)) {
                return true;
            }
            AppVersionProvider versionProvider = (AppVersionProvider) ServiceLocator.get(0, 9735, this.injector);
            int myVersion = versionProvider.getVersionCode();
            oldVersion = releaseInfo.versionCode;
            // Version codes decide first: a release code of 120 against an installed 120 is
            // rejected, while 121 goes on to the name check.
            if (oldVersion <= myVersion) {
                strVersion = StringUtils2.concatInts("ReleaseInfo has outdated version code (", oldVersion, " <= ", myVersion, "), skipping");
            } else {
                // An empty release version name skips the name comparison and accepts the release.
                if (android.text.TextUtils.isEmpty(releaseInfo.versionName)) {
                    return true;
                }
                String myVersionString = versionProvider.getVersionName();
                if (((VersionComparator) ServiceLocator.get(3, 9736, this.injector)).compare(releaseInfo.versionName, myVersionString) > 0) {
                    return true;
                }
                strVersion = StringUtils2.concat("ReleaseInfo has outdated version name (", releaseInfo.versionName, " <= ", myVersionString, "), skipping");
            }
        } else {
            strVersion = "ReleaseInfo has expired (" + android.text.format.DateUtils.getRelativeTimeSpanString(TimeUnit.SECONDS.toMillis(releaseInfo.expirationTimestampInSec), this.clock.now(), 0L) + "), skipping";
        }
        // Reached only from the three rejection branches; for a user-requested check this throws
        // instead of returning.
        failOrThrow(isUserRequested, strVersion);
        return false;
    }

    public final boolean isUpgradeReady(boolean isUserRequested) {
        ReleaseInfo releaseInfo = getStoredReleaseInfo(this, isUserRequested);
        if (releaseInfo == null) {
            return false;
        }
        if (((StorageChecker)ServiceLocator.get(2, 41495, this.injector)).hasEnoughSpace(releaseInfo)) {
            return true;
        }
        failOrThrow(isUserRequested, "Insufficient space to upgrade, skipping");
        return false;
    }

    /**
     * Logs and throws only when the user asked; background checks fail silently and the caller
     * returns its fallback value.
     */
    private static void failOrThrow(boolean isUserRequested, String msg) {
        if (isUserRequested) {
            Logger3.log(logClass, msg);
            throw new NoReleaseFoundException(msg);
        }
    }
}
