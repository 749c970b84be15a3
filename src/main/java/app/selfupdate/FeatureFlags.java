package app.selfupdate;

/**
 * Both flags are read once in the constructor; later config changes are not seen.
 */
public final class FeatureFlags {
    /** Whether view props are set through the managers' delegates; set from the config at start. */
    public static boolean useViewManagerDelegates;
    private ScopeState injector;
    public boolean zco_on_video_attachment_enabled;
    public boolean zco_on_video_attachment_short_copy_enabled;
    /** Ads in a lift study are deduplicated in the feed and their held-out copies taken out. */
    public boolean enabledFlag;
    /** A held-out ad's story is deleted from the stored feed rather than only marked removed. */
    public boolean alternateFlag;
    /**
     * Whether a map image whose bytes were still pending is applied again later (read through
     * 10035); nothing in the app sets it.
     */
    public boolean enabled;

    public FeatureFlags(Injector injector) {
        this.injector = new ScopeState(1, injector);
        this.zco_on_video_attachment_enabled = ((ConfigReader) ServiceLocator.get(0, 9875, this.injector)).isEnabled(284709087089107L);
        this.zco_on_video_attachment_short_copy_enabled = ((ConfigReader) ServiceLocator.get(0, 9875, this.injector)).isEnabled(284709087154644L);
        this.enabledFlag = ((ConfigReader) ServiceLocator.get(0, 9875, this.injector)).isEnabled(907000233L);
        this.alternateFlag = ((ConfigReader) ServiceLocator.get(0, 9875, this.injector)).isEnabled(907000234L);
    }

    public static FeatureFlags get(Injector injector) {
        return new FeatureFlags(injector);
    }
}
