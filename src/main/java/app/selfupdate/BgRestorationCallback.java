/*
 * Completion callback that reports the outcome of a background-location restoration fetch to the
 * parent's bgLogger. Both paths build a RestorationResult with the same source and key and differ
 * only in the result code. bgState is always left null, so the logged bgOn comes out as an empty
 * string.
 */
package app.selfupdate;

public final class BgRestorationCallback implements CompletionCallback {
    public final BgLocationSettingsHelper parent;
    public final Integer source;
    public final String key;
    public final String familyDeviceId;

    public BgRestorationCallback(BgLocationSettingsHelper settingsHelper, Integer source, String key, String familyDeviceId) {
        this.parent = settingsHelper;
        this.source = source;
        this.key = key;
        this.familyDeviceId = familyDeviceId;
    }

    @Override
    public final void onFailure(Throwable th) {
        RestorationResultBuilder restorationResultBuilder = new RestorationResultBuilder();
        restorationResultBuilder.source = this.source;
        restorationResultBuilder.resultCode = AbrState.FAILURE_CODE;
        restorationResultBuilder.bgState = null;
        // The key joins the fixed prefix, this key and the family device id; onSuccess rebuilds
        // the same key, so a change to the prefix must be made in both methods.
        restorationResultBuilder.key = StringUtils2.concatThree("background_location_settings", this.key, this.familyDeviceId);
        this.parent.bgLogger.logBgRestorationGet(new RestorationResult(restorationResultBuilder));
    }

    @Override
    public final void onSuccess() {
        RestorationResultBuilder restorationResultBuilder = new RestorationResultBuilder();
        restorationResultBuilder.source = this.source;
        restorationResultBuilder.resultCode = AbrState.SUCCESS_CODE;
        restorationResultBuilder.bgState = null;
        restorationResultBuilder.key = StringUtils2.concatThree("background_location_settings", this.key, this.familyDeviceId);
        this.parent.bgLogger.logBgRestorationGet(new RestorationResult(restorationResultBuilder));
    }
}
