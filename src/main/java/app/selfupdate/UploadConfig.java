package app.selfupdate;

/**
 * Upload settings: the scope the upload code reads its config through.
 */
public class UploadConfig {

    public final Injector scope;

    public UploadConfig(Injector scope) {
        this.scope = scope;
    }

    public static UploadConfig create(Injector injector) {
        return new UploadConfig(injector);
    }
}
