/*
 * Returns null unless the upgrader reports ready and the stored release passes its up-to-date
 * check; all three calls pass false.
 */
package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

/**
 * The release to update to: the stored release info, if there is room for it and it is still newer
 * than the installed app.
 */
public final class UpdateInfoProvider {
    private final Injector injector;

    public UpdateInfoProvider(Injector injector) {
        this.injector = injector;
    }

    public final ReleaseInfo getReleaseInfo() {
        // A new upgrader is made on every call, so nothing is cached between calls.
        ReleaseInfoUpgrader upgrader = new ReleaseInfoUpgrader(this.injector);
        if (!upgrader.isUpgradeReady(false)) {
            return null;
        }
        ReleaseInfo releaseInfo = ReleaseInfoUpgrader.getStoredReleaseInfo(upgrader, false);
        return upgrader.isReleaseInfoUpToDate(releaseInfo, false) ? releaseInfo : null;
    }
}
