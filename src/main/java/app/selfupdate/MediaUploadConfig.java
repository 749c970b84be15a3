package app.selfupdate;

/**
 * The media upload's config: its injection context (slot 0 holds the config reader, which the
 * segment transcoders also read their parallel settings from) and whether the quality of
 * transcoded segments is measured (SSIM).
 */
public final class MediaUploadConfig {
    /** Config key: measure the SSIM of transcoded segments. */
    public static final long SSIM_ENABLED = 570663715146397L;
    public final ScopeState context;

    private MediaUploadConfig(Injector injector) {
        this.context = new ScopeState(1, injector);
    }

    public static MediaUploadConfig getInstance(Injector injector) {
        return new MediaUploadConfig(injector);
    }

    public boolean isEnabled() {
        return ((ConfigReader) ServiceLocator.getInstance(0, 9875, context)).isEnabled(SSIM_ENABLED, false);
    }
}
