package app.selfupdate;

import com.facebook.appupdate.ReleaseInfo;

/**
 * The release to update to: the stored release info, if it is still newer than the installed app.
 */
public final class UpdateInfoProvider {
    private final Injector injector;

    public UpdateInfoProvider(Injector injector) {
        this.injector = injector;
    }

    public final ReleaseInfo getReleaseInfo() {
        ReleaseInfoUpgrader upgrader = new ReleaseInfoUpgrader(this.injector);
        ReleaseInfo releaseInfo = ReleaseInfoUpgrader.getStoredReleaseInfo(upgrader, false);
        return releaseInfo != null && upgrader.isReleaseInfoUpToDate(releaseInfo, false) ? releaseInfo : null;
    }
}
