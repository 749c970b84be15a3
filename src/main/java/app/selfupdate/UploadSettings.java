/*
 * The ScopeState is built once, from 1 and the injector, when the settings are made.
 */
package app.selfupdate;

/**
 * Upload settings as the business uploader reads them: the scope its gates are read in.
 */
public class UploadSettings {
    public final ScopeState scopeState;

    public UploadSettings(Injector injector) {
        this.scopeState = new ScopeState(1, injector);
    }
}
